/*
 * Aggregate that groups values by key into a map. Each input entry is a two-element list [key,
 * value]. Values whose keys map to the same MapKey are collected in one array in arrival order.
 * For example, [a,1], [b,2], [a,3] gives {a:[1,3], b:[2]}.
 */
package AlraVex;

class MapAggregator extends AggregateFunctionBase
{
    public MapAggregator(final FunctionCall functionCall, final AggregateBuffer buf)
    {
        super(functionCall, buf);
    }

    @Override
    protected AbstractWindowFunction newRowReader(final AggregateInput data, final WindowFrame frame) throws Exception
    {
        return new MapRowReader(this, data.resolveMetadata(-1, 1), frame);
    }

    class MapRowReader extends AbstractWindowFunction
    {
        public MapRowReader(final MapAggregator aggregate, final ColumnMetadata metadata, final WindowFrame frame)
        {
            super(aggregate, metadata, frame);
        }

        @Override
        protected RowAccumulator fetchRow(final RowList rows, final int ordinalPosition, final boolean fwd)
        {
            final RowAccumulator out = super.fetchRow(rows, ordinalPosition, fwd);
            // A position past the end of the rows starts a new empty map as the accumulator.
            if (rows.size() <= ordinalPosition)
            {
                out.setValue(new MapDataValue(this.getMetadata()));
            }
            return out;
        }

        @Override
        protected DataValue accumulateEntry(final RowAccumulator seed, final DataValue entry) throws Exception
        {
            final ListDataValue pair = (ListDataValue)entry;
            final DataValue key = pair.get(0);
            final DataValue value = pair.get(1);
            final MapKey keyAttr = MapKeys.fromValue(key);
            final MapDataValue map = (MapDataValue)seed.getValue();
            CollectionDataValue values = map.get(keyAttr);
            // The first value for a key creates its array; later values for that key are appended
            // to it.
            if (values == null)
            {
                final ArrayDataValue created = new ArrayDataValue(0, true, keyAttr);
                map.put(keyAttr, created);
                values = created;
            }
            values.add(value);
            // The seed is returned after being changed in place, so the same map gathers every
            // entry.
            return seed;
        }
    }
}
