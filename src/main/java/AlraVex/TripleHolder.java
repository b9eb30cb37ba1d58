/*
 * Holds three public ValueHolder fields. The no-argument constructor fills each field with a new
 * ValueHolder, while the other constructor stores the given ones as they are.
 */
package AlraVex;

class TripleHolder {
  public ValueHolder first;
  public ValueHolder second;
  public ValueHolder third;

  public TripleHolder() {
    super();
    this.first = new ValueHolder();
    this.second = new ValueHolder();
    this.third = new ValueHolder();
  }

  public TripleHolder(ValueHolder first, ValueHolder second, ValueHolder third) {
    super();
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
