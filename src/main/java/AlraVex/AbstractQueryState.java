/*
 * Holds the paging and result state of a query node: the first, last, next and saved pages, the
 * result metadata, a page state and a closed flag. Subclasses supply the row list through getRows
 * and setRows. The base class reports no cursor support and no batching, and returns new empty
 * lists for pages and warnings. Page indexes are read so that any failure yields -1 instead of an
 * exception. copyFrom copies most of this state from another node of the same kind, after the
 * superclass copy has run.
 */
package AlraVex;

public abstract class AbstractQueryState extends QueryNode {
	protected DataPage     savedPage;
	protected ResultMetadata
	                       metadata;
	protected DataPage     lastPage;
	protected DataPage     nextPage;
	protected PageState    pageState;

	/**
	 * A new state starts open until setClosed(true) is called.
	 */
	protected boolean      closed        = false;
	protected DataPage     firstPage;

	/**
	 * @param context 
	 */
	protected AbstractQueryState( ConnectionContext context ) {
		super(( context ));
	}

	public abstract ResultList<RowData> getRows( );

	/**
	 * @param list 
	 */
	public abstract void setRows( ResultList<RowData> list );

	public boolean supportsCursor( ) {
		return (false);
	}

	/**
	 * @param flag 
	 */
	public void setFetchOnDemand( boolean flag ) {
	}

	public ResultList<DataPage> getPages( ) {
		// Each call builds a new empty list, so adding to the result has no effect on this object.
		return (( new ResultList<DataPage>( ) ));
	}

	public ResultList<ResultWarning> getWarnings( ) {
		return (( new ResultList<ResultWarning>( ) ));
	}

	public boolean isBatched( ) {
		return (false);
	}

	/**
	 * @param flag 
	 */
	public void setClosed( boolean flag ) {
		this.closed = flag;
	}

	public boolean isClosed( ) {
		return (this.closed);
	}

	/**
	 * @param page 
	 */
	public void setFirstPage( DataPage page ) {
		this.firstPage = page;
	}

	public DataPage getFirstPage( ) {
		return (this.firstPage);
	}

	/**
	 * @param page 
	 */
	public void setLastPage( DataPage page ) {
		this.lastPage = page;
	}

	public DataPage getLastPage( ) {
		return (this.lastPage);
	}

	/**
	 * @param page 
	 */
	public void setNextPage( DataPage page ) {
		this.nextPage = page;
	}

	public DataPage getNextPage( ) {
		return (this.nextPage);
	}

	// -1 when there is no first page or its index cannot be read
	public int firstPageIndex( ) {
		int i = -1;
		try {
			if ( firstPage == null ) {
				return (i);
			}
			// The -1 passed to intValue is the same value returned when firstPage is null or any
			// exception is thrown.
			return (firstPage.getIndex( ).intValue(( i )));
		}
		catch ( Exception exception ) {
			return (i);
		}
	}

	// -1 when there is no last page or its index cannot be read
	public int lastPageIndex( ) {
		int i = -1;
		try {
			if ( lastPage == null ) {
				return (i);
			}
			return (lastPage.getIndex( ).intValue(( i )));
		}
		catch ( Exception exception ) {
			return (i);
		}
	}

	public ResultMetadata getMetadata( ) {
		return (this.metadata);
	}

	/**
	 * @param resultmetadata 
	 */
	public void setMetadata( ResultMetadata resultmetadata ) {
		this.metadata = resultmetadata;
	}

	public boolean isSimpleQuery( ) {
		return (QueryUtil.isSimple(( getQuery( ) )));
	}

	/**
	 * @param pagestate 
	 */
	public void setPageState( PageState pagestate ) {
		this.pageState = pagestate;
	}

	public PageState getPageState( ) {
		return (this.pageState);
	}

	// the next page and the page state are not copied
	/**
	 * @param querynode 
	 */
	@Override
	protected void copyFrom( QueryNode querynode ) {
		// The superclass state is copied before this class's fields are assigned.
		super.copyFrom(( querynode ));
		// The cast throws ClassCastException when the node is not an AbstractQueryState, and
		// copyFrom does not catch it.
		AbstractQueryState state = (AbstractQueryState) querynode;
		// lastPage, firstPage and metadata are shared by reference with the source. Only savedPage
		// is given its own clone, so changes to it do not reach the source.
		lastPage = state.lastPage;
		firstPage = state.firstPage;
		savedPage = state.savedPage == null ? null : (DataPage) state.savedPage.clone( );
		closed = state.closed;
		metadata = state.metadata;
	}
}
