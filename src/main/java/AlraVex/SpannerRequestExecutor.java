/*
 * Runs SQL statements against Cloud Spanner through RPC methods. execute sends DDL to
 * UpdateDatabaseDdl and polls until the operation is done, and it runs batch updates as
 * ExecuteBatchDml in a new transaction followed by a commit. Queries run partitioned or not
 * depending on QueryPartitionMode. Query and batch paths go through onSession, and every RPC goes
 * through sendRequest, which drops a session Spanner no longer knows so that onSession's single
 * retry starts a new one. Partition mode and Data Boost are read once, in the constructor.
 */
package AlraVex;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Callable;

public class SpannerRequestExecutor
{
  private final ProviderConfig config;
  private final int partitionMode;
  private boolean dataBoostEnabled;

  public SpannerRequestExecutor(ProviderConfig config)
    throws ProviderException
  {
    // partitionMode and dataBoostEnabled have to be set before the check that reads them.
    this.config = config;
    this.partitionMode = getPartitionMode(config);
    this.dataBoostEnabled = isDataBoostEnabled(config);
    checkDataBoostPartitioning();
  }

  /**
   * Data Boost with mode 0 throws, so any executor built with Data Boost on has mode 1 or 2.
   */
  private void checkDataBoostPartitioning()
    throws ProviderException
  {
    if ((this.dataBoostEnabled) && (this.partitionMode == 0))
      throw DialectException.create(327683, "Query partition must be enabled to execute requests with Spanner Data Boost.", new Object[0]);
  }

  // 2 = always partition, 1 = adaptive, 0 = disabled
  private int getPartitionMode(ProviderConfig config)
  {
    String mode = config.getProperty("QueryPartitionMode");
    // Any value other than enabled or adaptive leaves 0.
    int result = 0;
    if (SettingsUtils.equalsIgnoreCase(mode, "enabled"))
      result = 2;
    else if (SettingsUtils.equalsIgnoreCase(mode, "adaptive"))
      result = 1;
    return result;
  }

  public static boolean isDataBoostEnabled(ProviderConfig config)
  {
    return config.getBoolean("DataBoostEnabled", false);
  }

  public ResultCursor execute(StatementContext context)
    throws Exception
  {
    // The checks run in order: DDL first, then batch updates; after that, non-update statements
    // run partitioned when the mode is 1 or 2, and updates or mode 0 run unpartitioned.
    if (context.isDdl())
      return executeDdlUpdate(context);
    if (context.isBatchUpdate())
    {
      // The single statement text becomes a one-item batch; its error at index 0 is thrown, and
      // otherwise its update count becomes the result.
      ArrayList statements = new ArrayList();
      statements.add(context.getStatementText());
      BatchResult result = executeBatchDml(statements, context.getDatabasePath());
      if (result.getError(0) != null)
        throw result.getError(0);
      return new DatabaseConnectionResult(context.getConnection(), null).withUpdateCount(result.getUpdateCount(0)).build();
    }
    if ((!context.isUpdate()) && ((this.partitionMode == 2) || (this.partitionMode == 1)))
      return executePartitioned(context);
    return executeUnpartitioned(context);
  }

  public ResultCursor executeUnpartitioned(StatementContext context)
    throws Exception
  {
    // On a lost session, onSession reruns the whole request, including building the QueryRequest.
    return onSession(() -> runUnpartitioned(context));
  }

  private ResultCursor runUnpartitioned(StatementContext context)
    throws Exception
  {
    QueryRequest request = new QueryRequest(this.config, context.getParameterValues(), context.getStatementText(), context.getDatabasePath());
    new RequestProcessor(null, 1).process(request);
    RowCursorImpl cursor = new RowCursorImpl(new StatementAdapter(context, request));
    cursor.open();
    return cursor;
  }

  public ResultCursor executePartitioned(StatementContext context)
    throws Exception
  {
    return onSession(() -> runPartitioned(context));
  }

  /**
   * Begins a transaction in mode 1, fetches partition tokens for the statement in that
   * transaction, then runs the query with those tokens. When no tokens come back, the request
   * keeps only the statement text.
   */
  private ResultCursor runPartitioned(StatementContext context)
    throws Exception
  {
    // The session name comes from RequestBuilder for the statement's database, and the same
    // database path is passed on as the RPC target.
    QueryHandle transaction = beginTransactionId(RequestBuilder.forConfig(this.config).withDatabase(context.getDatabasePath()).build(), 1, context.getDatabasePath());
    String[] partitions = partitionQuery(context, transaction);
    QueryRequest request = new QueryRequest(this.config, context.getParameterValues(), context.getStatementText(), context.getDatabasePath());
    request.setTransactionId(transaction.getTransactionId());
    // The transaction id and options are set only on this path; runUnpartitioned sends neither.
    request.setOptions(context.getOptions());
    if (partitions.length > 0)
    {
      // pushed in reverse so that the first partition is taken first
      Stack tokens = new Stack();
      for (int i = partitions.length - 1; i >= 0; i--)
        tokens.push(partitions[i]);
      request.setStatements(tokens);
    }
    new RequestProcessor(null, 1).process(request);
    RowCursorImpl cursor = new RowCursorImpl(new StatementAdapter(context, request));
    cursor.open();
    return cursor;
  }

  /**
   * Sends PartitionQuery for the statement in the given transaction and returns one token per
   * partition, in the response's order.
   */
  public String[] partitionQuery(StatementContext context, QueryHandle transaction)
    throws Exception
  {
    ResponseMessage response = null;
    PartitionQueryRequest request = new PartitionQueryRequest();
    request.setSql(context.getStatementText());
    request.setSession(RequestBuilder.forConfig(this.config).withDatabase(context.getDatabasePath()).build());
    request.setTransactionId(transaction.getTransactionId());
    String method = IdentifierFormatter.qualify(this.config, "google.spanner.v1.Spanner/PartitionQuery");
    byte[] payload = IdentifierFormatter.toBytes(request.build());
    ResultHolder holder = null;
    try
    {
      holder = sendRequest(this.config, method, payload, context.getDatabasePath());
    }
    catch (ProviderException e)
    {
      // without Data Boost, adaptive mode falls back to an unpartitioned query
      if ((!this.dataBoostEnabled) && (this.partitionMode != 2))
      {
        // The error is logged at level 3 with its code and message; in mode 2, or with Data Boost
        // on, it reaches the rethrow below instead.
        this.config.getLogger().log(3, LogCategory.QUERY, ExceptionFactory.getErrorCode(null, e) + ": " + SettingsUtils.getMessage(e));
        return new String[0];
      }
      throw e;
    }
    // Only the first response message is read.
    response = holder.getResults().get(0);
    PartitionResponse partitionResponse = new PartitionResponse(response);
    String[] tokens = new String[partitionResponse.getPartitionCount()];
    for (int index = 0; index < tokens.length; index++)
      tokens[index] = partitionResponse.getPartitionToken(index);
    return tokens;
  }

  /**
   * Sends the statement as a DDL update, then polls GetOperation until the operation is done. A
   * non-empty error message becomes an exception carrying the operation's code; otherwise the
   * update count comes from the operation's response.
   */
  private ResultCursor executeDdlUpdate(StatementContext context)
    throws Exception
  {
    UpdateDdlRequest request = new UpdateDdlRequest();
    // The DDL request is made for the statement's database, then the statement text is added.
    request.setStatements(RequestBuilder.forConfig(this.config).withDatabase(context.getDatabasePath()).buildStatements());
    request.addStatement(context.getStatementText());
    String method = IdentifierFormatter.qualify(this.config, "google.spanner.admin.database.v1.DatabaseAdmin/UpdateDatabaseDdl");
    byte[] payload = IdentifierFormatter.toBytes(request.build());
    ResultHolder holder = sendRequest(this.config, method, payload, context.getDatabasePath());
    OperationHandle operation = new OperationHandle(holder.getResults().get(0));
    String pollMethod = IdentifierFormatter.qualify(this.config, "google.longrunning.Operations/GetOperation");
    // poll the long-running operation until it is done
    while (!operation.isDone())
    {
      try
      {
        // Waits 100 ms between polls; an interrupt is passed to ThreadUtils.handleInterrupt.
        Thread.sleep(100L);
      }
      catch (InterruptedException e)
      {
        ThreadUtils.handleInterrupt(e);
      }
      GetOperationRequest pollRequest = new GetOperationRequest();
      pollRequest.setName(operation.getName());
      byte[] pollPayload = IdentifierFormatter.toBytes(pollRequest.build());
      holder = sendRequest(this.config, pollMethod, pollPayload, context.getDatabasePath());
      // Each poll replaces the handle, so isDone and the error fields are read from the latest
      // response.
      operation = new OperationHandle(holder.getResults().get(0));
    }
    if (!SettingsUtils.isEmpty(operation.getErrorMessage()))
      throw DialectException.create(0, "[{0}]: {1}", Integer.valueOf(operation.getErrorCode()), operation.getErrorMessage());
    DatabaseResult result = new DatabaseResult(operation.getResponse());
    return new DatabaseConnectionResult(context.getConnection(), null).withUpdateCount(result.getUpdateCount()).build();
  }

  public BatchResult executeBatchDml(List<String> statements, String databasePath)
    throws Exception
  {
    return onSession(() -> runBatchDml(statements, databasePath));
  }

  /**
   * Begins a transaction in mode 0 on the database's session, runs the batch in it and commits;
   * the per-statement results are returned only after the commit succeeds.
   */
  private BatchResult runBatchDml(List<String> statements, String databasePath)
    throws ProviderException
  {
    String session = RequestBuilder.forConfig(this.config).withDatabase(databasePath).build();
    QueryHandle transaction = beginTransactionId(session, 0, databasePath);
    BatchResult result = executeBatchRequest(statements, session, transaction, databasePath);
    // A commit failure reaches the caller: the batch's changes were not committed.
    commit(session, transaction, databasePath);
    return result;
  }

  private QueryHandle beginTransactionId(String session, int mode, String databasePath)
    throws ProviderException
  {
    return beginTransaction(this.config, session, mode, databasePath);
  }

  private BatchResult executeBatchRequest(List<String> statements, String session, QueryHandle transaction, String databasePath)
    throws ProviderException
  {
    ExecuteBatchDmlRequest request = new ExecuteBatchDmlRequest();
    request.setSession(session);
    request.setStatements(statements);
    // The transaction is begun just before and receives only this request, so its sequence number
    // is 1.
    request.setSequenceNumber(1L);
    request.setTransactionId(transaction.getTransactionId());
    String method = IdentifierFormatter.qualify(this.config, "google.spanner.v1.Spanner/ExecuteBatchDml");
    ResultHolder holder = sendRequest(this.config, method, IdentifierFormatter.toBytes(request.build()), databasePath);
    ResponseMessage response = holder.getResults().get(0);
    return new BatchResult(response);
  }

  public void commit(String session, QueryHandle transaction, String databasePath)
    throws ProviderException
  {
    // Commits the transaction by id on the given session; the response is not read, so only a
    // thrown exception signals failure.
    CommitRequest request = new CommitRequest();
    request.setSession(session);
    request.setTransactionId(transaction.getTransactionId());
    String method = IdentifierFormatter.qualify(this.config, "google.spanner.v1.Spanner/Commit");
    byte[] payload = IdentifierFormatter.toBytes(request.build());
    sendRequest(this.config, method, payload, databasePath);
  }

  /**
   * Runs the call once more when it found the database's session gone: sendRequest has dropped
   * the session, so the second run creates a new one. A second failure reaches the caller.
   */
  private static <T> T onSession(Callable<T> call)
    throws Exception
  {
    try
    {
      return call.call();
    }
    catch (ProviderException e)
    {
      if (!isSessionLost(e))
        throw e;
      return call.call();
    }
  }

  /**
   * Both the NOT_FOUND code and the "Session not found" message prefix are required; any other
   * NOT_FOUND error is rethrown without a retry.
   */
  private static boolean isSessionLost(ProviderException e)
  {
    return ("NOT_FOUND".equals(e.getErrorCode())) && (SettingsUtils.getMessage(e).startsWith("Session not found"));
  }

  public static ResultHolder sendRequest(ProviderConfig config, String method, byte[] payload, String target)
    throws ProviderException
  {
    // The listener collects the responses into holder, and callers take the first result from it.
    RpcRequest request = IdentifierFormatter.createRequest(config, target);
    request.setMethod(method);
    ResultHolder holder = new ResultHolder();
    try
    {
      new RpcRequestFactory(config).newRequest(request, payload, new ResponseListener(config.getLogger(), holder)).execute();
    }
    catch (ProviderException e)
    {
      // Spanner deletes idle sessions: a session it no longer knows is dropped, so that the next
      // call creates one.
      if (isSessionLost(e))
        RequestBuilder.forConfig(config).withDatabase(target).drop();
      throw e;
    }
    return holder;
  }

  /**
   * Begins a transaction on the given session with the given mode; the returned handle wraps the
   * response and supplies the transaction id that later requests use.
   */
  public static QueryHandle beginTransaction(ProviderConfig config, String session, int mode, String databasePath)
    throws ProviderException
  {
    BeginTransactionRequest request = new BeginTransactionRequest();
    request.setSession(session);
    request.setMode(mode);
    String method = IdentifierFormatter.qualify(config, "google.spanner.v1.Spanner/BeginTransaction");
    ResultHolder holder = sendRequest(config, method, IdentifierFormatter.toBytes(request.build()), databasePath);
    ResponseMessage response = holder.getResults().get(0);
    return new QueryHandle(response);
  }
}
