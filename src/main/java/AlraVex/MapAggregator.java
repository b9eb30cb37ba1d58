package AlraVex;

class MapAggregator extends AggregateFunctionBase
{
    public MapAggregator(final FunctionCall functionCall, final AggregateBuffer buf)
    {
        super(functionCall, buf);
    }

    @Override
    protected AbstractWindowFunction newRowReader(final AggregateInput data, final WindowFrame key) throws Exception
    {
        // Each row reader is built with the metadata from resolveMetadata(-1, 1).
        final MapRowReader rr = new MapRowReader(this, data.resolveMetadata(-1, 1), key);
        return rr;
    }

    class MapRowReader extends AbstractWindowFunction
    {
        public MapRowReader(final MapAggregator m, final ForeignKeyInfo imetadata, final WindowFrame wnd)
        {
            super(m, imetadata, wnd);
        }

        @Override
        protected RowAccumulator fetchRow(final RowList rows, final int ordinalPosition, final boolean fwd)
        {
            final RowAccumulator out = super.fetchRow(rows, ordinalPosition, fwd);
            // Past the end of the rows, the accumulator starts as an empty map.
            if (rows.size() <= ordinalPosition)
            {
                out.setValue(new MapDataValue(this.getMetadata()));
            }
            return out;
        }

        /**
         * Each entry is a [key, value] list. Values that share a key are collected in arrival
         * order under that key; duplicates are kept, and the collection is created on first use.
         */
        @Override
        protected DataValue accumulateEntry(final RowAccumulator seed, final DataValue object) throws Exception
        {
            final ListDataValue l = (ListDataValue)object;
            final DataValue key = l.get(0);
            final DataValue value = l.get(1);
            final MapKey keyAttr = MapKeys.fromValue(key);
            final MapDataValue me = (MapDataValue)seed.getValue();
            final CollectionDataValue vals = me.get(keyAttr);
            CollectionDataValue pvals = vals;
            if (pvals == null)
            {
                final ArrayDataValue rvals = new ArrayDataValue(0, true, keyAttr);
                me.put(keyAttr, rvals);
                pvals = rvals;
            }
            pvals.add(value);
            return seed;
        }
    }
}
