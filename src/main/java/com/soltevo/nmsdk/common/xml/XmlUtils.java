package com.soltevo.nmsdk.common.xml;

import com.google.common.base.Predicate;
import com.google.common.base.Throwables;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.EventFilter;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMResult;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers for turning DOM and StAX sources into strings or DOM nodes; it has no instances.
 */
public class XmlUtils
{
    private XmlUtils()
    {
        // no-op
    }

    /**
     * Convert the given xml source into a string.
     * 
     * @param xmlSource The xml source to be converted
     * @return The converted xml source as a string
     */
    public static String toString(Source xmlSource)
    {
        try
        {
            // A fresh factory and transformer are built on every call, so this method holds no
            // state shared between threads.
            StreamResult result = new StreamResult(new StringWriter());
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            transformer.transform(xmlSource, result);
            return result.getWriter().toString();
        }
        catch (Exception e)
        {
            // Every checked failure from the transform is rethrown unchecked, so callers see a
            // RuntimeException instead of a TransformerException.
            throw Throwables.propagate(e);
        }
    }

    /**
     * Convert the given DOM node into a string
     * 
     * @param node The DOM node to be converted
     * @return The converted node as a string
     */
    public static String toString(Node node)
    {
        return toString(new DOMSource(node));
    }

    /**
     * Copy the XML contained under the caller's current position in the event stream into the given fragment.
     * Only the copied elements are appended to the fragment.
     * <p>
     * The event matching the termination predicate is consumed but not copied.
     * 
     * @param reader the caller's current reader whose events are to be copied into the given fragment
     * @param documentFragment the document fragment that the caller's XML events are to be copied into
     * @param terminationPredicate the predicate which, when it matches an event, terminates the copy
     * @throws XMLStreamException
     */
    public static void copy(XMLEventReader reader, DocumentFragment documentFragment,
            Predicate<XMLEvent> terminationPredicate) throws XMLStreamException
    {
        Document doc = documentFragment.getOwnerDocument();
        // Events are first written into a throwaway element of the same owner document, because
        // the writer needs a node to write into and only elements are moved to the fragment
        // afterwards.
        Element container = doc.createElement("fragment-container");
        copy(reader, container, terminationPredicate);
        NodeList nodes = container.getChildNodes();

        // The NodeList is live and appending a node moves it out of the container, so collect the elements first.
        List<Element> elements = new ArrayList<Element>(nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node node = nodes.item(i);
            // Text, comments and other non-element children of the container are dropped here.
            if (node instanceof Element)
            {
                elements.add((Element)node);
            }
        }
        for (Element element : elements)
        {
            documentFragment.appendChild(element);
        }
    }

    /**
     * Copy the XML contained under the caller's current position in the event stream into the given node.
     * <p>
     * The event matching the termination predicate is consumed but not copied.
     * 
     * @param reader the caller's current reader whose events are to be copied into the given node
     * @param node the node that the caller's XML events are to be copied into
     * @param terminationPredicate the predicate which, when it matches an event, terminates the copy
     * @throws XMLStreamException
     */
    public static void copy(XMLEventReader reader, Node node, Predicate<XMLEvent> terminationPredicate)
            throws XMLStreamException
    {
        XMLEventWriter writer = XMLOutputFactory.newInstance().createXMLEventWriter(new DOMResult(node));
        try
        {
            // At least one event is always read, so the reader must not be exhausted on entry.
            XMLEvent current = reader.nextEvent();
            // The loop also stops when the reader runs dry; in that case the last event read is
            // still not copied, even when it does not match the predicate.
            while (!terminationPredicate.apply(current) && reader.hasNext())
            {
                writer.add(current);
                current = reader.nextEvent();
            }
            writer.flush();
        }
        finally
        {
            // Closing in finally releases the writer even when reading or writing fails halfway.
            writer.close();
        }
    }

    public static class Stax
    {
        private Stax()
        {
            // no-op
        }

        /**
         * Drops character events that are only whitespace, such as indentation between elements,
         * and lets every other event through.
         */
        public static final EventFilter WHITESPACE_FILTER = new EventFilter()
        {
            @Override
            public boolean accept(XMLEvent event)
            {
                if ((event.isCharacters()) && (event.asCharacters().isWhiteSpace()))
                {
                    return false;
                }
                return true;
            }
        };

        /**
         * The cast is unchecked: if the matching event is not a T, the ClassCastException is
         * raised at the caller's assignment, not here.
         */
        @SuppressWarnings("unchecked") // We need to do this in order to protect callers from having to always cast the
                                       // return value.
        public static <T extends XMLEvent> T consumeUntil(XMLEventReader reader, Predicate<XMLEvent> predicate)
                throws XMLStreamException
        {
            XMLEvent current = reader.nextEvent();
            // With no matching event, this reads until nextEvent throws at the end of the stream.
            while (!predicate.apply(current))
            {
                current = reader.nextEvent();
            }
            return (T)current;
        }

        public static class Predicates
        {
            private Predicates()
            {
                // no-op
            }

            /**
             * Creates a new predicate which accepts only the end-element that matches the start-element specified.
             * For this to work properly, the caller must not consume any additional start or end elements between
             * the invocation of this method and the first successful match.
             */
            public static Predicate<XMLEvent> matchingEndElement(StartElement startElement)
            {
                return new Predicate<XMLEvent>()
                {
                    // Starts at 1 for the start element already consumed; each nested start
                    // element with the same name adds one, and each same-named end element removes
                    // one. For a nested a inside a, it reaches 0 only at the outer a's end.
                    int endElementsOutstanding = 1;

                    @Override
                    public boolean apply(XMLEvent event)
                    {
                        if (event.isStartElement() && startElement.getName().equals(event.asStartElement().getName()))
                        {
                            endElementsOutstanding++;
                        }
                        else
                        {
                            if (event.isEndElement() && startElement.getName().equals(event.asEndElement().getName()))
                            {
                                endElementsOutstanding--;
                            }
                        }
                        return endElementsOutstanding == 0;
                    }
                };
            }
        }
    }

    public static class Transform
    {
        private Transform()
        {
            // no-op
        }

        /**
         * One identity transformer per thread, because a Transformer must not be used by two
         * threads at once.
         */
        private static final ThreadLocal<Transformer> IDENTITY_TRANSFORMER = new ThreadLocal<Transformer>()
        {
            @Override
            protected Transformer initialValue()
            {
                try
                {
                    return JaxpContext.transform().transformerFactory().newTransformer();
                }
                catch (TransformerConfigurationException e)
                {
                    throw Throwables.propagate(e);
                }
                catch (TransformerFactoryConfigurationError e)
                {
                    throw Throwables.propagate(e);
                }
            };
        };

        public static Transformer identityTransformer()
        {
            // The same instance comes back on every call from one thread, so its parameters and
            // output properties carry over between uses.
            return IDENTITY_TRANSFORMER.get();
        }
    }
}
