package galrerel.apiexplorer;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.SwingWorker;
import javax.swing.tree.TreeModel;

/**
 * Maps API documentation name with parsed tree.
 *
 */

public class ParsedTreeMap extends SwingWorker <Void, Void>
{
    /**
     * Each APIParser is mapped against docName
     */
    private Map<String, APIParser> docTreeParserMap =
        new ConcurrentHashMap<String, APIParser>();
    /**
     * Each TreeModel is mapped against docName
     */
    private Map<String, TreeModel> docTreeModelMap =
        new HashMap<String, TreeModel>();

    private APIDocList apiDocList = new APIDocList();

    /**
     * get APIParser based on documentation name
     * @param docName Documentation name.
     * @return APIParser
     */
    public APIParser getApiParser(String docName)
    {
        // Returns null until doInBackground or setApiParser has stored a parser for docName.
        return docTreeParserMap.get(docName);
    }
    /**
     * Set APIParser for documentation.
     * @param docName documentation name
     * @param parser APIParser
     */
    public void setApiParser(String docName, APIParser parser)
    {
        docTreeParserMap.put(docName,  parser);
    }

    /**
     * Get TreeModel for documentation.
     * @param docName Documentation name
     * @return TreeModel
     */
    public TreeModel getTreeModel(String docName)
    {
        // Returns null if no model has been set for docName.
        return docTreeModelMap.get(docName);
    }

    /**
     * Set TreeModel for specified documentation
     * @param docName Documentation name
     * @param model TreeModel
     */
    public void setTreeModel(String docName, TreeModel model)
    {
        docTreeModelMap.put(docName,  model);
    }

    /**
     * Parses each API documentation not yet parsed, in a background thread.
     */
    @Override
    protected Void doInBackground() throws Exception
    {
        // Runs off the event thread; parsers appear in the concurrent map one by one, so readers
        // may see only part of the list.
        for (String docName : apiDocList.getDocList())
        {
            String fileName = apiDocList.getFileName(docName);
            // Documents that already have a parser, such as one stored through setApiParser, are
            // not parsed again.
            if (docTreeParserMap.get(docName) != null) continue;

            InputStream stream = null;
            try
            {
                // The leading slash resolves the name from the classpath root rather than this
                // package; the file system is tried only if that fails.
                stream = getClass().getResourceAsStream("/" + fileName);
                if (stream == null)
                    stream = new FileInputStream(fileName);
            }
            catch (FileNotFoundException fileNotFoundException)
            {
                // A file that cannot be opened is logged and skipped; the later documents are
                // still parsed.
                System.err.println(fileNotFoundException.toString());
                continue;
            }
            APIParser parser = new APIParser(stream);
            docTreeParserMap.put(docName, parser);
        }
        return null;
    }
}
