package AlraVex;

// The input of an aggregate: it resolves the metadata of the aggregate's result column.
interface AggregateInput {

	ColumnMetadata resolveMetadata(int column, int depth);
}
