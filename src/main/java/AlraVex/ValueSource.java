/*
 * Abstract base for a source of values: subclasses supply an evaluator connection, a source
 * reader, primary and secondary handlers and a source set, and report whether they are evaluable.
 * Its only stored state is an EvaluationContext that callers set and read.
 */
package AlraVex;

public abstract class ValueSource {
    private EvaluationContext context;

    public abstract boolean isEvaluable();

    /**
     * Looks up the named setting on the evaluator; returns null when no evaluator is
     * present.
     */
    public Object evaluate(String settingName) throws Exception {
        ProviderConnection evaluator = getEvaluator();
        if (evaluator != null) {
            return evaluator.getSetting(settingName);
        }
        return null;
    }

    public abstract ProviderConnection getEvaluator();

    public abstract SourceReader getSource();

    public abstract SourceHandler getPrimaryHandler();

    public abstract SourceHandler getSecondaryHandler();

    public abstract SourceSet getSources();

    public EvaluationContext getContext() {
        return this.context;
    }

    public void setContext(EvaluationContext context) {
        this.context = context;
    }
}
