package com.soltevo.nmsdk.common.xml;

import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.io.Writer;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 *  This utility class applies an array of XML transforms successively.
 */
public class XMLTransformChainer
{
	/**
	 * The private constructor; this class is not instantiated.
	 */
	private XMLTransformChainer()
	{
	}
	
	/**
	 * Applies all of the transforms to the stream, one by one, and
	 * writes the result of the last transform to the writer. Intermediate
	 * threads are created (with the {@link TransformerThread} class below)
	 * to run every transform but the last one.
	 * 
	 * @param reader       The reader to use.
	 * @param writer       The writer to use.
	 * @param transformers The array of transforms.
	 */
	public static void applyTransforms(
	    Reader reader, Writer writer,
	    Transformer ... transformers)
	{
		// At least one transformer is needed, since the last one writes straight to the writer.
		if (transformers.length == 0)
			throw new IllegalArgumentException();
		
		Reader currentReader = reader;
		try
		{
			// Each stage but the last runs on its own thread, feeding the next stage through a
			// pipe; the caller's thread runs the final stage.
			for (int i = 0; i < transformers.length - 1; i ++)
			{
				Transformer transformer = transformers[i];
				PipedWriter pipedWriter = new PipedWriter();
				PipedReader pipedReader = new PipedReader(pipedWriter);
				
				new TransformerThread(
				    i, transformer, currentReader, pipedWriter).start();
				
				currentReader = pipedReader;
			}
			
			Transformer lastTransformer = transformers[transformers.length - 1];
			// Blocks until the pipeline drains; errors in the stage threads are not passed back
			// here.
			lastTransformer.transform(
			    new StreamSource(currentReader), new StreamResult(writer));
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
		catch (TransformerException e)
		{
			throw new IllegalStateException(e);
		}
		finally
		{
			// Closing the last pipe stops the stage feeding it, should it still be writing.
			if (currentReader != reader)
			{
				try
				{
					currentReader.close();
				}
				catch (IOException e)
				{
					// ignored
				}
			}
		}
	}
	
	private static class TransformerThread
	    extends Thread
	{
		private Transformer transformer;
		
		private Reader reader;
		
		private Writer writer;
		
		private TransformerThread(
		    int number, Transformer transformer,
		    Reader reader, Writer writer)
		{
			super("Transformer-Thread-" + number);
			this.transformer = transformer;
			this.reader = reader;
			this.writer = writer;
		}
		
		public void run()
		{
			try
			{
				transformer.transform(
				    new StreamSource(reader),
				    new StreamResult(writer));
			}
			catch (TransformerException e)
			{
				// This exception ends only this thread; the finally block still closes the pipe,
				// so the next stage sees end of input rather than hanging.
				throw new RuntimeException(e);
			}
			finally
			{
				try
				{
					// Closing signals end of stream to the downstream PipedReader.
					writer.close();
					// Closing its input pipe stops the stage before, should it still be writing.
					if (reader instanceof PipedReader)
						reader.close();
				}
				catch (IOException e)
				{
					// ignored
				}
			}
		}
	}   // end TransformerThread
}
