/*
 * Plain unit tests for the stream classes: ByteBufferStream over an in-memory buffer, DuplexStream
 * over java.io streams, the wrapping of IOException into StreamException, and how StreamFactory
 * chooses between keeping a stream and making a new one.
 */
package net.dortavo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamsTest {

	private static byte[] bytes(String text) {
		return text.getBytes();
	}

	@Test
	public void byteBufferStreamWritesReadsSeeksAndClears() throws StreamException {
		ByteBufferStream stream = new ByteBufferStream();
		assertFalse(stream.isAvailable());
		stream.writeAll(bytes("hello "));
		// append copies 5 bytes from offset 1, which are "world", so the count is 6 + 5 = 11; the
		// size may be larger than the count.
		stream.append(bytes("xworldx"), 1, 5);
		assertEquals(11, stream.getCount());
		assertTrue(stream.getSize() >= 11);

		byte[] data = new byte[20];
		// Asking for 20 bytes gives the 11 that exist, and a read at the end then returns -1.
		assertEquals(11, stream.readFully(data, 0, 20));
		assertEquals("hello world", new String(data, 0, 11));
		assertEquals(-1, stream.readBytes(data, 0, 1));
		assertFalse(stream.isAvailable());

		// seek(6) lands on the "w" of "world"; reset goes back to the start and keeps the data,
		// while clear drops it.
		stream.seek(6);
		assertEquals(3, stream.readBytes(data, 0, 3));
		assertEquals("wor", new String(data, 0, 3));
		stream.reset();
		assertEquals(5, stream.readBytes(data, 0, 5));
		assertEquals("hello", new String(data, 0, 5));

		stream.clear();
		assertEquals(0, stream.getCount());
		assertFalse(stream.isAvailable());

		ByteBufferStream wrapped = new ByteBufferStream(bytes("abc"));
		assertArrayEquals(bytes("abc"), wrapped.getBuffer());
		assertTrue(wrapped.isAvailable());
		wrapped.close();
		assertFalse(wrapped.isAvailable());
		assertEquals(0, wrapped.getSize());
	}

	@Test
	public void duplexStreamReadsAndWritesThroughItsStreams() throws StreamException {
		DuplexStream in = new DuplexStream(new ByteArrayInputStream(bytes("0123456789")));
		assertTrue(in.isAvailable());
		byte[] data = new byte[4];
		assertEquals(4, in.readFully(data, 0, 4));
		assertEquals("0123", new String(data));
		// Here reset must re-read the input from its start, which ByteArrayInputStream allows with
		// its mark at 0.
		in.reset();
		assertEquals(4, in.readBytes(data, 0, 4));
		assertEquals("0123", new String(data));
		in.close();
		assertFalse(in.isAvailable());

		ByteArrayOutputStream sink = new ByteArrayOutputStream();
		DuplexStream out = new DuplexStream(sink);
		out.writeAll(bytes("ab"));
		// write(bytes, 1, 2) passes "cd", so the sink holds "abcd" once flushed.
		out.write(bytes("xcdx"), 1, 2);
		out.flush();
		assertEquals("abcd", sink.toString());
		assertFalse(out.isAvailable());

		DuplexStream both = new DuplexStream(new ByteArrayInputStream(bytes("in")), sink);
		// The read asks for 4 bytes and gets the 2 that exist; the write goes to the shared sink
		// after "abcd".
		assertEquals(2, both.readBytes(data, 0, 4));
		both.writeAll(bytes("!"));
		assertEquals("abcd!", sink.toString());
	}

	@Test
	public void anIoFailureIsAStreamExceptionWithCodeIo() {
		InputStream brokenIn = new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("read");
			}

			@Override
			public void close() throws IOException {
				throw new IOException("close");
			}
		};
		boolean[] outClosed = {false};
		OutputStream brokenOut = new OutputStream() {
			@Override
			public void write(int b) throws IOException {
				throw new IOException("write");
			}

			@Override
			public void close() {
				outClosed[0] = true;
			}
		};
		DuplexStream stream = new DuplexStream(brokenIn, brokenOut);
		try {
			stream.readBytes(new byte[1], 0, 1);
			fail();
		} catch (StreamException e) {
			assertEquals(StreamException.CODE_IO, e.getErrorCode());
			assertEquals("read", e.getCause().getMessage());
		}
		try {
			stream.writeAll(new byte[1]);
			fail();
		} catch (StreamException e) {
			assertEquals(StreamException.CODE_IO, e.getErrorCode());
		}
		// InputStream's default reset throws IOException, so reset on this input also comes out as
		// CODE_IO.
		try {
			stream.reset();
			fail();
		} catch (StreamException e) {
			assertEquals(StreamException.CODE_IO, e.getErrorCode());
		}
		// Closing must still reach the output stream even though the input's close throws.
		stream.close();
		assertTrue(outClosed[0]);
	}

	@Test
	public void factoryKeepsAnOpenStreamAndReplacesAClosedOne() throws StreamException {
		StreamFactory factory = new StreamFactory();
		DuplexStream writeOnly = new DuplexStream(new ByteArrayOutputStream());
		assertSame(writeOnly, factory.createStream(writeOnly));
		ByteBufferStream open = new ByteBufferStream(bytes("data"));
		// Reading a stream to its end does not make the factory replace it: it keeps any stream
		// that is not closed, like the write-only one with nothing to read.
		open.readFully(new byte[4], 0, 4);
		assertSame(open, factory.createStream(open));
		open.close();
		// Once the stream is closed, or when null is passed, a new ByteBufferStream comes back.
		AbstractStream created = factory.createStream(open);
		assertNotSame(open, created);
		assertTrue(created instanceof ByteBufferStream);
		assertTrue(factory.createStream(null) instanceof ByteBufferStream);
	}
}
