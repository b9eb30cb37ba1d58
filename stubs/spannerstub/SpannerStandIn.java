// Stand-in for Google Cloud Spanner, for tests and the README example: a gRPC server on loopback
// (plain-text HTTP/2 on 127.0.0.1) answering the Spanner, DatabaseAdmin and long-running Operations
// calls of the driver, each Spanner database an embedded H2 database where every statement really runs.
package spannerstub;

import com.google.longrunning.GetOperationRequest;
import com.google.longrunning.Operation;
import com.google.longrunning.OperationsGrpc;
import com.google.protobuf.Any;
import com.google.protobuf.Empty;
import com.google.spanner.admin.database.v1.Database;
import com.google.spanner.admin.database.v1.DatabaseAdminGrpc;
import com.google.spanner.admin.database.v1.DatabaseDialect;
import com.google.spanner.admin.database.v1.ListDatabasesRequest;
import com.google.spanner.admin.database.v1.ListDatabasesResponse;
import com.google.spanner.admin.database.v1.UpdateDatabaseDdlMetadata;
import com.google.spanner.admin.database.v1.UpdateDatabaseDdlRequest;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.netty.shaded.io.grpc.netty.NettyServerBuilder;
import io.grpc.stub.StreamObserver;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Serves databases named on start ("db1", or "pgdb:pg" for the PostgreSQL dialect) under any
 * projects/P/instances/I. In-process: {@code SpannerStandIn s = SpannerStandIn.start(0, "db1");
 * s.getPort(); s.stop();}. From the shell: {@code SpannerStandIn 9010 db1 pgdb:pg}.
 */
public final class SpannerStandIn implements AutoCloseable
{
  private final Map<String, StandInDatabase> databases = new ConcurrentHashMap<>();
  private final Map<String, Operation> operations = new ConcurrentHashMap<>();
  private final AtomicLong ids = new AtomicLong();
  private final SpannerService spanner = new SpannerService(this);
  private final Server server;

  private SpannerStandIn(int port, String... names) throws IOException, SQLException
  {
    for (String name : names)
    {
      boolean pg = name.toLowerCase().endsWith(":pg");
      String id = pg ? name.substring(0, name.length() - 3) : name;
      databases.put(id, new StandInDatabase(id, pg));
    }
    server = NettyServerBuilder.forAddress(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port))
      .addService(spanner).addService(new Admin()).addService(new Operations()).build().start();
  }

  /** Starts a stand-in on 127.0.0.1 (port 0: a free port) serving the named databases. */
  public static SpannerStandIn start(int port, String... databases) throws IOException, SQLException
  {
    return new SpannerStandIn(port, databases);
  }

  public int getPort()
  {
    return server.getPort();
  }

  public void stop()
  {
    server.shutdownNow();
    spanner.close();
    for (StandInDatabase db : databases.values())
      db.close();
  }

  @Override
  public void close()
  {
    stop();
  }

  /** The database of a path projects/P/instances/I/databases/D (or of a bare D). */
  StandInDatabase database(String path)
  {
    StandInDatabase db = databases.get(path.substring(path.lastIndexOf('/') + 1));
    if (db == null)
      throw Status.NOT_FOUND.withDescription("Database not found: " + path).asRuntimeException();
    return db;
  }

  private final class Admin extends DatabaseAdminGrpc.DatabaseAdminImplBase
  {
    @Override
    public void listDatabases(ListDatabasesRequest request, StreamObserver<ListDatabasesResponse> observer)
    {
      ListDatabasesResponse.Builder response = ListDatabasesResponse.newBuilder();
      databases.values().stream().sorted((a, b) -> a.name.compareTo(b.name)).forEach(db -> response.addDatabases(Database.newBuilder()
        .setName(request.getParent() + "/databases/" + db.name).setState(Database.State.READY)
        .setDatabaseDialect(db.pg ? DatabaseDialect.POSTGRESQL : DatabaseDialect.GOOGLE_STANDARD_SQL)));
      observer.onNext(response.build());
      observer.onCompleted();
    }

    /**
     * Runs the statements in order up to the first that fails; the operation comes back not yet
     * done, and GetOperation then reports it done with its result or error.
     */
    @Override
    public void updateDatabaseDdl(UpdateDatabaseDdlRequest request, StreamObserver<Operation> observer)
    {
      StandInDatabase db;
      try
      {
        db = database(request.getDatabase());
      }
      catch (RuntimeException e)
      {
        observer.onError(e);
        return;
      }
      String name = request.getDatabase() + "/operations/ddl" + ids.incrementAndGet();
      Any metadata = Any.pack(UpdateDatabaseDdlMetadata.newBuilder().setDatabase(request.getDatabase()).addAllStatements(request.getStatementsList()).build());
      Operation.Builder done = Operation.newBuilder().setName(name).setMetadata(metadata).setDone(true).setResponse(Any.pack(Empty.getDefaultInstance()));
      for (String statement : request.getStatementsList())
        try
        {
          db.ddl(statement);
        }
        catch (SQLException e)
        {
          done.setError(com.google.rpc.Status.newBuilder().setCode(Status.Code.INVALID_ARGUMENT.value()).setMessage(e.getMessage()));
          break;
        }
      operations.put(name, done.build());
      observer.onNext(Operation.newBuilder().setName(name).setMetadata(metadata).build());
      observer.onCompleted();
    }
  }

  private final class Operations extends OperationsGrpc.OperationsImplBase
  {
    @Override
    public void getOperation(GetOperationRequest request, StreamObserver<Operation> observer)
    {
      Operation operation = operations.get(request.getName());
      if (operation == null)
        observer.onError(Status.NOT_FOUND.withDescription("Operation not found: " + request.getName()).asRuntimeException());
      else
      {
        observer.onNext(operation);
        observer.onCompleted();
      }
    }
  }

  /** Arguments: the port (0 for a free one), then the database names, each optionally with ":pg". */
  public static void main(String[] args) throws Exception
  {
    String[] names = java.util.Arrays.copyOfRange(args, 1, args.length);
    SpannerStandIn standIn = start(Integer.parseInt(args[0]), names);
    System.out.println("Spanner stand-in listening on 127.0.0.1:" + standIn.getPort());
    Runtime.getRuntime().addShutdownHook(new Thread(standIn::stop));
    standIn.server.awaitTermination();
  }
}
