/*
 * RequestBody whose length, media type and bytes come from one of four sources, chosen by the type
 * code. The source and content fields are read by casting them to the kind that code implies. Any
 * exception raised while writing is rethrown without being wrapped.
 */
package com.valsaro.android.sdk.security.api;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ByteString;
import okio.Okio;
import okio.Source;

// type 0: buffered copy of a body, 1: file, 2: byte string, 3: wrapped body with its own media type
public final class SwitchingRequestBody extends RequestBody {
	/**
	 * Any code other than 0, 1 or 2 falls to the default branches and is handled as a wrapped
	 * RequestBody.
	 */
	public final int type;

	public final Object source;
	public final Object content;

	public SwitchingRequestBody(int type, Object source, Object content) {
		this.type = type;
		this.source = source;
		this.content = content;
	}

	public SwitchingRequestBody(RequestBody source, MediaType contentType) {
		this.type = 3;
		this.source = source;
		this.content = contentType;
	}

	@Override
	public final long contentLength() throws java.io.IOException {
		switch(this.type) {
			case 0:
				// For type 0 the length is the buffered bytes, not the source body's own length.
				return ((Buffer)this.content).size();
			case 1:
				// File.length returns 0 for a missing file, so that case reports an empty body.
				return ((File)this.source).length();
			case 2:
				return ((ByteString)this.source).size();
			default:
				// Whatever the wrapped body reports, including -1 for unknown.
				return ((RequestBody)this.source).contentLength();
		}
	}

	@Override
	public final MediaType contentType() {
		switch(this.type) {
			case 0:
				// Type 0 keeps its Buffer in content, so the media type has to come from the
				// source body.
				return ((RequestBody)this.source).contentType();
			case 1:
				return (MediaType)this.content;
			case 2:
				return (MediaType)this.content;
			default:
				return (MediaType)this.content;
		}
	}

	@Override
	public final void writeTo(BufferedSink sink) {
		try {
			switch(this.type) {
				case 0: {
					// snapshot copies the buffer without consuming it, so the body can be written
					// again, for example on a retry.
					sink.write(((Buffer)this.content).snapshot());
					return;
				}
				case 1: {
					File file = (File)this.source;
					Source fileSource = Okio.source(new FileInputStream(file));
					try {
						sink.writeAll(fileSource);
					}
					catch(Throwable throwable) {
						// Closes the file stream before the original exception propagates; the
						// success path closes it just below.
						try {
							throw throwable;
						}
						finally {
							fileSource.close();
						}
					}
					fileSource.close();
					return;
				}
				case 2:
					sink.write((ByteString)this.source);
					return;
				default:
					((RequestBody)this.source).writeTo(sink);
					return;
			}
		}
		catch(Throwable throwable) {
			// Catches checked exceptions such as IOException as well, since this writeTo declares
			// none.
			throw sneakyThrow(throwable);
		}
	}

	// Rethrows checked exceptions without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at runtime, so the original throwable is thrown unchanged; the
		// RuntimeException return type only lets callers write throw before the call.
		throw (T) thrown;
	}
}
