package AlraVex;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ExceptionFactoryTest {

	@Test
	void buildsFromErrorInfo() {
		ErrorInfo info = new ErrorInfo(393220, "Bad '{0}'");
		ConfigException e = ExceptionFactory.newExceptionFromInfo(info);
		assertEquals("Bad '{0}'", e.getMessage());
		assertEquals("393220", ExceptionFactory.getErrorCode(null, e));
		assertTrue(e.getKind() instanceof ErrorKind.Aborted);
		IllegalStateException cause = new IllegalStateException("inner");
		ConfigException wrapped = ExceptionFactory.newExceptionWithCause(new ErrorInfo(7, "outer"), cause);
		assertEquals("outer", wrapped.getMessage());
		assertSame(cause, wrapped.getCause());
		assertTrue(ExceptionFactory.isUnavailable(ExceptionFactory.newCodedException(new ErrorInfo("x"))));
		assertEquals("m 1 'q'", DialectException.create(5, "m {0} '{1}'", 1, "q").getMessage());
	}

	@Test
	void turnsAnyThrowableIntoDriverError() throws Exception {
		ProviderException own = new ProviderException("E1", "m");
		assertSame(own, ExceptionFactory.asSpannerException(own));
		ProviderException other = ExceptionFactory.asSpannerException(new java.io.IOException("disk"));
		assertEquals("disk", other.getMessage());
		assertTrue(other.getCause() instanceof java.io.IOException);
		ConfigException config = ExceptionFactory.toSpannerException(own);
		assertEquals("E1", config.getErrorCode());
		assertSame(config, ExceptionFactory.toSpannerException(config));
		assertThrows(ConfigException.class, () -> ExceptionFactory.throwWithMessage("stop"));
	}

	@Test
	void classifiesAndReadsCodes() {
		ConfigException aborted = ExceptionFactory.newExceptionWithContext(new ErrorInfo("a"), new ErrorContext(3, 4), null);
		assertTrue(ExceptionFactory.isAborted(aborted));
		assertTrue(ExceptionFactory.isRetryable(aborted));
		assertTrue(ExceptionFactory.isFlagged(aborted));
		assertFalse(ExceptionFactory.isCancelled(aborted));
		assertEquals(3, ExceptionFactory.getPrimaryCode(aborted));
		assertEquals(4, ExceptionFactory.getSecondaryCode(aborted));
		ExceptionFactory.setSecondaryCode(aborted, 9);
		assertEquals(9, ExceptionFactory.getSecondaryCode(aborted));
		ConfigException plain = ExceptionFactory.fromInfo(new ErrorInfo("p"));
		assertEquals(-1, ExceptionFactory.getPrimaryCode(plain));
		assertFalse(ExceptionFactory.isRetryable(plain));
		AbortedException other = new AbortedException("A", "x", 1, 2);
		assertTrue(ExceptionFactory.isAborted(other));
		assertEquals(1, ExceptionFactory.getPrimaryCode(other));
		assertTrue(ExceptionFactory.isCancelled(new CancelledException("C", "c")));
		assertEquals("E1", ExceptionFactory.getErrorCode(null, new ProviderException("E1", "m")));
		assertFalse(ExceptionFactory.isAborted(ExceptionFactory.stripAbortedCause(aborted)));
	}

	@Test
	void mapsCodesToSqlState() {
		SqlErrorDetails details = ExceptionFactory.toErrorDetails(new ErrorInfo(131073, "no host"), null);
		assertEquals(7, details.getType());
		assertEquals("08001", details.getSqlState());
		assertEquals(131073, details.getCode());
		assertEquals("42506", ExceptionFactory.toErrorDetails(new ErrorInfo(65539, "denied"), null).getSqlState());
		assertNull(ExceptionFactory.toErrorDetails(new ErrorInfo(1, "none"), null));
		ErrorInfo server = new ErrorInfo(1, "srv");
		server.setAttribute("exception.server_sqlstate", "22001");
		assertEquals(9, ExceptionFactory.toErrorDetails(server, null).getType());
	}
}
