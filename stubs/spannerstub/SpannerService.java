// Stand-in for Google Cloud Spanner, for tests and the README example: the google.spanner.v1.Spanner
// service (sessions, transactions, queries, partitioned queries, batch DML, commit) over the H2 databases.
package spannerstub;

import com.google.protobuf.ByteString;
import com.google.protobuf.Empty;
import com.google.protobuf.ListValue;
import com.google.protobuf.Value;
import com.google.protobuf.Timestamp;
import com.google.spanner.v1.BatchCreateSessionsRequest;
import com.google.spanner.v1.BatchCreateSessionsResponse;
import com.google.spanner.v1.BeginTransactionRequest;
import com.google.spanner.v1.CommitRequest;
import com.google.spanner.v1.CommitResponse;
import com.google.spanner.v1.CreateSessionRequest;
import com.google.spanner.v1.DeleteSessionRequest;
import com.google.spanner.v1.ExecuteBatchDmlRequest;
import com.google.spanner.v1.ExecuteBatchDmlResponse;
import com.google.spanner.v1.ExecuteSqlRequest;
import com.google.spanner.v1.PartialResultSet;
import com.google.spanner.v1.Partition;
import com.google.spanner.v1.PartitionQueryRequest;
import com.google.spanner.v1.PartitionResponse;
import com.google.spanner.v1.ResultSet;
import com.google.spanner.v1.RollbackRequest;
import com.google.spanner.v1.Session;
import com.google.spanner.v1.SpannerGrpc;
import com.google.spanner.v1.Transaction;
import com.google.spanner.v1.TransactionOptions;
import com.google.spanner.v1.TransactionSelector;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;
import java.sql.Connection;
import java.sql.SQLException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class SpannerService extends SpannerGrpc.SpannerImplBase
{
  private static final int PARTITIONS = 3;
  private final SpannerStandIn server;
  private final AtomicLong ids = new AtomicLong();
  private final Map<String, StandInDatabase> sessions = new ConcurrentHashMap<>();
  private final Map<ByteString, Txn> transactions = new ConcurrentHashMap<>();

  /** A transaction: read-write ones hold their own H2 connection, read-only ones read the shared one. */
  private record Txn(StandInDatabase db, Connection connection) {}

  SpannerService(SpannerStandIn server)
  {
    this.server = server;
  }

  /** Runs a call, answering its errors: a statement H2 rejects comes back as INVALID_ARGUMENT with H2's message. */
  private interface Call<T>
  {
    T run() throws SQLException;
  }

  private static <T> void answer(StreamObserver<T> observer, Call<T> call)
  {
    answerAll(observer, () -> List.of(call.run()));
  }

  private static <T> void answerAll(StreamObserver<T> observer, Call<List<T>> call)
  {
    List<T> results;
    try
    {
      results = call.run();
    }
    catch (SQLException e)
    {
      observer.onError(Status.INVALID_ARGUMENT.withDescription(e.getMessage()).asRuntimeException());
      return;
    }
    catch (StatusRuntimeException e)
    {
      observer.onError(e);
      return;
    }
    results.forEach(observer::onNext);
    observer.onCompleted();
  }

  private Session newSession(String database)
  {
    StandInDatabase db = server.database(database);
    String name = database + "/sessions/" + ids.incrementAndGet();
    sessions.put(name, db);
    return Session.newBuilder().setName(name).setCreateTime(now()).build();
  }

  private StandInDatabase session(String name)
  {
    StandInDatabase db = sessions.get(name);
    if (db == null)
      throw Status.NOT_FOUND.withDescription("Session not found: " + name).asRuntimeException();
    return db;
  }

  private static Timestamp now()
  {
    Instant t = Instant.now();
    return Timestamp.newBuilder().setSeconds(t.getEpochSecond()).setNanos(t.getNano()).build();
  }

  private Transaction begin(StandInDatabase db, TransactionOptions options) throws SQLException
  {
    Connection connection = null;
    if (options.hasReadWrite())
    {
      connection = db.open();
      connection.setAutoCommit(false);
    }
    ByteString id = ByteString.copyFromUtf8("txn-" + ids.incrementAndGet());
    transactions.put(id, new Txn(db, connection));
    Transaction.Builder txn = Transaction.newBuilder().setId(id);
    if (options.hasReadOnly())
      txn.setReadTimestamp(now());
    return txn.build();
  }

  /** The transaction a selector names or begins (then put in begun), or null for a single-use one. */
  private Txn select(StandInDatabase db, TransactionSelector selector, Transaction[] begun) throws SQLException
  {
    if (selector.hasBegin())
      begun[0] = begin(db, selector.getBegin());
    ByteString id = selector.hasBegin() ? begun[0].getId() : selector.hasId() ? selector.getId() : null;
    if (id == null)
      return null;
    Txn txn = transactions.get(id);
    if (txn == null || txn.db() != db)
      throw Status.NOT_FOUND.withDescription("Transaction not found: " + id.toStringUtf8()).asRuntimeException();
    return txn;
  }

  private static Connection connectionOf(Txn txn, StandInDatabase db)
  {
    return txn != null && txn.connection() != null ? txn.connection() : db.shared;
  }

  @Override
  public void createSession(CreateSessionRequest request, StreamObserver<Session> observer)
  {
    answer(observer, () -> newSession(request.getDatabase()));
  }

  @Override
  public void batchCreateSessions(BatchCreateSessionsRequest request, StreamObserver<BatchCreateSessionsResponse> observer)
  {
    answer(observer, () -> {
      BatchCreateSessionsResponse.Builder response = BatchCreateSessionsResponse.newBuilder();
      for (int i = 0; i < Math.max(1, request.getSessionCount()); i++)
        response.addSession(newSession(request.getDatabase()));
      return response.build();
    });
  }

  @Override
  public void deleteSession(DeleteSessionRequest request, StreamObserver<Empty> observer)
  {
    answer(observer, () -> {
      sessions.remove(request.getName());
      return Empty.getDefaultInstance();
    });
  }

  @Override
  public void beginTransaction(BeginTransactionRequest request, StreamObserver<Transaction> observer)
  {
    answer(observer, () -> begin(session(request.getSession()), request.getOptions()));
  }

  /** A query or DML statement; a partition token ("i/n/hash" from PartitionQuery) keeps only that partition's rows. */
  private ResultSet executeSql(ExecuteSqlRequest request) throws SQLException
  {
    StandInDatabase db = session(request.getSession());
    Transaction[] begun = new Transaction[1];
    Txn txn = select(db, request.getTransaction(), begun);
    SqlTranslator sql = new SqlTranslator(request.getSql(), db.pg);
    int part = 0, parts = 1;
    if (!request.getPartitionToken().isEmpty())
    {
      String[] token = request.getPartitionToken().toStringUtf8().split("/");
      if (token.length != 3 || !token[2].equals(Integer.toHexString(request.getSql().hashCode())))
        throw Status.INVALID_ARGUMENT.withDescription("Partition token does not belong to this query.").asRuntimeException();
      part = Integer.parseInt(token[0]);
      parts = Integer.parseInt(token[1]);
    }
    ResultSet result = db.execute(connectionOf(txn, db), sql, request.getParams(), request.getParamTypesMap(), part, parts);
    if (begun[0] != null)
      result = result.toBuilder().setMetadata(result.getMetadata().toBuilder().setTransaction(begun[0])).build();
    return result;
  }

  @Override
  public void executeSql(ExecuteSqlRequest request, StreamObserver<ResultSet> observer)
  {
    answer(observer, () -> executeSql(request));
  }

  /** The rows go out row-major in messages of at most 64 values; the first carries the metadata, the last the stats. */
  @Override
  public void executeStreamingSql(ExecuteSqlRequest request, StreamObserver<PartialResultSet> observer)
  {
    answerAll(observer, () -> {
      ResultSet result = executeSql(request);
      List<PartialResultSet> parts = new ArrayList<>();
      PartialResultSet.Builder part = PartialResultSet.newBuilder().setMetadata(result.getMetadata());
      for (ListValue row : result.getRowsList())
        for (Value value : row.getValuesList())
        {
          if (part.getValuesCount() == 64)
          {
            parts.add(part.build());
            part = PartialResultSet.newBuilder();
          }
          part.addValues(value);
        }
      if (result.hasStats())
        part.setStats(result.getStats());
      parts.add(part.build());
      return parts;
    });
  }

  @Override
  public void executeBatchDml(ExecuteBatchDmlRequest request, StreamObserver<ExecuteBatchDmlResponse> observer)
  {
    answer(observer, () -> {
      StandInDatabase db = session(request.getSession());
      Transaction[] begun = new Transaction[1];
      Txn txn = select(db, request.getTransaction(), begun);
      ExecuteBatchDmlResponse.Builder response = ExecuteBatchDmlResponse.newBuilder().setStatus(com.google.rpc.Status.getDefaultInstance());
      for (ExecuteBatchDmlRequest.Statement statement : request.getStatementsList())
      {
        try
        {
          ResultSet result = db.execute(connectionOf(txn, db), new SqlTranslator(statement.getSql(), db.pg), statement.getParams(), statement.getParamTypesMap(), 0, 1);
          if (begun[0] != null && response.getResultSetsCount() == 0)
            result = result.toBuilder().setMetadata(result.getMetadata().toBuilder().setTransaction(begun[0])).build();
          response.addResultSets(result);
        }
        catch (SQLException e)
        {
          // execution stops at the first failing statement, whose error is the batch status
          response.setStatus(com.google.rpc.Status.newBuilder().setCode(Status.Code.INVALID_ARGUMENT.value()).setMessage(e.getMessage()));
          break;
        }
      }
      return response.build();
    });
  }

  @Override
  public void partitionQuery(PartitionQueryRequest request, StreamObserver<PartitionResponse> observer)
  {
    answer(observer, () -> {
      StandInDatabase db = session(request.getSession());
      Transaction[] begun = new Transaction[1];
      select(db, request.getTransaction(), begun);
      SqlTranslator sql = new SqlTranslator(request.getSql(), db.pg);
      if (!sql.isPartitionable())
        throw Status.INVALID_ARGUMENT.withDescription("Query is not root partitionable since it does not have a DistributedUnion at the root. "
          + "Please run EXPLAIN for query plan details.").asRuntimeException();
      synchronized (db.shared)
      {
        db.shared.prepareStatement(sql.h2).close(); // H2 checks the query here
      }
      long max = request.getPartitionOptions().getMaxPartitions();
      int parts = max > 0 ? (int)Math.min(max, PARTITIONS) : PARTITIONS;
      PartitionResponse.Builder response = PartitionResponse.newBuilder();
      for (int i = 0; i < parts; i++)
        response.addPartitions(Partition.newBuilder().setPartitionToken(ByteString.copyFromUtf8(i + "/" + parts + "/" + Integer.toHexString(request.getSql().hashCode()))));
      if (begun[0] != null)
        response.setTransaction(begun[0]);
      return response.build();
    });
  }

  @Override
  public void commit(CommitRequest request, StreamObserver<CommitResponse> observer)
  {
    answer(observer, () -> {
      session(request.getSession());
      if (request.getMutationsCount() > 0)
        throw Status.UNIMPLEMENTED.withDescription("The stand-in takes no mutations; use DML.").asRuntimeException();
      Txn txn = transactions.remove(request.getTransactionId());
      if (txn != null && txn.connection() != null)
        try (Connection connection = txn.connection())
        {
          connection.commit();
        }
      return CommitResponse.newBuilder().setCommitTimestamp(now()).build();
    });
  }

  @Override
  public void rollback(RollbackRequest request, StreamObserver<Empty> observer)
  {
    answer(observer, () -> {
      Txn txn = transactions.remove(request.getTransactionId());
      if (txn != null && txn.connection() != null)
        try (Connection connection = txn.connection())
        {
          connection.rollback();
        }
      return Empty.getDefaultInstance();
    });
  }

  /** Ends the open read-write transactions when the stand-in stops. */
  void close()
  {
    for (Txn txn : transactions.values())
      try
      {
        if (txn.connection() != null)
          txn.connection().close();
      }
      catch (SQLException e)
      {
        // the database is going away
      }
    transactions.clear();
  }
}
