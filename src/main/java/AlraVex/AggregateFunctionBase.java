package AlraVex;

/**
 * Base of an aggregate bound to its call; it makes the reader that folds the rows of a window
 * into the aggregate's value.
 */
abstract class AggregateFunctionBase {

	protected final FunctionCall call;
	protected final AggregateBuffer buffer;

	public AggregateFunctionBase(FunctionCall call, AggregateBuffer buffer) {
		this.call = call;
		this.buffer = buffer;
	}

	protected abstract AbstractWindowFunction newRowReader(AggregateInput data, WindowFrame frame) throws Exception;
}
