package AlraVex;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

/**
 * Presents an object as a JDBC interface. A call goes to the object's public method of the same
 * name and parameters; without one, to the delegate (an object of the interface) when there is
 * one, else to the interface's default method; else it throws SQLFeatureNotSupportedException. A
 * driver error thrown by the object reaches the caller as SQLException.
 */
public class JdbcProxy implements InvocationHandler {

	private final Object target;
	private final Object delegate;

	private JdbcProxy(Object target, Object delegate) {
		this.target = target;
		this.delegate = delegate;
	}

	public static <T> T wrap(Class<T> type, Object target) {
		return wrap(type, target, null);
	}

	public static <T> T wrap(Class<T> type, Object target, T delegate) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new JdbcProxy(target, delegate)));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getName().equals("equals") && method.getParameterCount() == 1)
			return proxy == args[0];
		Method own;
		Object to = target;
		try {
			own = target.getClass().getMethod(method.getName(), method.getParameterTypes());
		} catch (NoSuchMethodException e) {
			if (delegate != null) {
				own = method;
				to = delegate;
			} else if (method.isDefault()) {
				return InvocationHandler.invokeDefault(proxy, method, args);
			} else {
				throw new SQLFeatureNotSupportedException(method.getDeclaringClass().getSimpleName() + "." + method.getName() + " is not supported.");
			}
		}
		try {
			return own.invoke(to, args);
		} catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof SQLException || !(cause instanceof Exception))
				throw cause;
			throw SpannerDriver.toSQLException((Exception) cause);
		}
	}
}
