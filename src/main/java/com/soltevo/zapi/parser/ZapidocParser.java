/*
 * Reads ZAPIDOC text from a list of files or a single stream into blocks, then walks each block's
 * tag queue. CATEGORY, API, TYPEDEF and ERRDEF tags are handed to objects that consume their own
 * following tags. The current category and the last namespace are shared state that those objects
 * read and update while they are built. Errors and warnings are stored as formatted strings only
 * while logging is enabled. After parsing, the file constructors also check every API errno
 * against the errdef names; the stream constructor skips that check.
 */
package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.logging.NALogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

public class ZapidocParser {
    static final NALogger logger = NALogger.getLogger(ZapidocParser.class);

    private List<File> docFiles;
    private ZapidocFilter filter;
    private InternableFields internableFields;
    private InputStream inputStream;
    private boolean printLogEnabled=true;

    /**
     * Every block from every input is read before any block is processed.
     */
    List<Block> blocks;
    private Map<String, Category> categories;
    /**
     * Set by each CATEGORY tag; types built afterwards take it in their constructor.
     */
    private Category currentCategory;
    private Map<String, Namespace> namespaces;
    /**
     * Updated by Type.setNamespace and used as the fallback namespace for typedefs that declare
     * none.
     */
    private Namespace lastNamespace;
    /**
     * Keyed by numeric code in a TreeMap, so getErrdefs iterates in ascending code order.
     */
    private Map<Integer, Errdef> errdefs = new TreeMap<Integer, Errdef>();
    private List<String> errors = new ArrayList<String>();
    private List<String> warnings = new ArrayList<String>();
    
    public ZapidocParser(List<File> zapidocFiles) throws IOException {
        this(zapidocFiles, new ZapidocFilter());
    }

    public ZapidocParser(List<File> zapidocFiles, ZapidocFilter filter) throws IOException {
        this(zapidocFiles, filter, Collections.<File> emptyList());
    }

    /**
     * All the work happens here: parsing, then the errno check. A null list of internable-field
     * files gives an empty set of internable fields.
     */
    public ZapidocParser(List<File> zapidocFiles, ZapidocFilter filter, List<File> internableFieldFiles) throws IOException {

        docFiles = zapidocFiles;
        categories = new TreeMap<String, Category>();
        namespaces = new HashMap<String, Namespace>();
        this.filter = filter;
        internableFields = internableFieldFiles == null ? InternableFields.EMPTY_INTERNABLE_FIELDS : InternableFields.load(internableFieldFiles);

        parseInput();
        checkErrnos();
    }
    
	/**
	 * The log flag is set before parsing so messages raised during parsing obey it. Closing the
	 * reader also closes the given stream.
	 */
	public ZapidocParser(InputStream inputStream, ZapidocFilter filter, boolean printLogEnabled) throws IOException {
		this.inputStream = inputStream;
        categories = new TreeMap<String, Category>();
        namespaces = new HashMap<String, Namespace>();
        this.filter = filter;
        internableFields = InternableFields.EMPTY_INTERNABLE_FIELDS;
        this.printLogEnabled = printLogEnabled;
        parseInputStream();
	}

    Category getCurrentCategory() {
        return currentCategory;
    }

    public Namespace getNamespace(String name) {
        // Lowercasing makes "Filer" and "filer" the same namespace, which is created on first
        // request.
        name = name.toLowerCase();
        Namespace n = namespaces.get(name);
        if (n == null) {
            n = new Namespace(name);
            namespaces.put(name, n);
        }
        return n;
    }

    public Collection<Errdef> getErrdefs() {
        return errdefs.values();
    }

    /**
     * If two errdefs share a name, the later one in code order replaces the earlier one here.
     */
    public Map<String, Errdef> getErrdefsMap() {
        Map<String, Errdef> errdefsMap = new HashMap<String, Errdef>();
        for (Errdef errdef : getErrdefs()) {
            errdefsMap.put(errdef.getName(), errdef);
        }
        return errdefsMap;
    }

    public Collection<Namespace> getNamespaces() {
        return namespaces.values();
    }

    void setLastNamespace(Namespace namespace) {
        lastNamespace = namespace;
    }

    Namespace getLastNamespace() {
        if (lastNamespace == null) {
            // With no namespace seen yet, "filer" is the default.
            lastNamespace = getNamespace("filer");
        }
        return lastNamespace;
    }

    private void parseInput() throws IOException {
        this.blocks = new ArrayList<Block>();
        for (File docFile : docFiles) {
            BufferedReader bufReader = null;
            try {
                bufReader = new BufferedReader(new FileReader(docFile));
                blocks.addAll(Block.readBlocks(bufReader));
            } finally {
                if (bufReader != null) {
                    bufReader.close();
                }
            }
        }

        for (Block block : blocks) {
            processBlock(block);
        }
    }
    
	private void parseInputStream() throws IOException {
		this.blocks = new ArrayList<Block>();
	
		BufferedReader bufReader = null;
		try {
			bufReader = new BufferedReader(new InputStreamReader(inputStream));
			blocks.addAll(Block.readBlocks(bufReader));
		} finally {
			if (bufReader != null) {
				bufReader.close();
			}
		}
		
		for (Block block : blocks) {
			processBlock(block);
		}
	}

    protected ZapidocFilter getFilter() {
        return filter;
    }

    /**
     * Handlers remove their own tags from the shared queue through populate, so this loop resumes
     * at the first tag a handler did not consume.
     */
    private void processBlock(Block block) {
        if (block.getTags().isEmpty()) {
            //this can happen
            return;
        }

        Queue<Tag> queue = block.getTags();
        // The declaration tag is polled first, so populate sees only the tags that follow it.
        Tag tag = queue.poll();
        while (tag != null) {
            logger.internal("Processing: %s", tag);

            switch (tag.getType()) {
            case CATEGORY:
                // A repeated category name reuses the existing Category and populates it again.
                Category cat = categories.get(tag.getFirstWord());
                if (cat == null) {
                    cat = new Category(tag.getFirstWord());
                    categories.put(cat.getName(), cat);
                }
                cat.populate(queue);
                // The new category takes effect only after its own tags are consumed.
                currentCategory = cat;
                break;
            case API:
                Api api = new Api(this, tag.getFirstWord());
                api.populate(queue);
                break;
            case TYPEDEF:
                Typedef typedef = new Typedef(this, tag.getFirstWord());
                typedef.populate(queue);
                break;

            case ERRDEF:
                // A value such as "EFOO 13001" gives the name EFOO and the code 13001. A missing
                // code throws ArrayIndexOutOfBoundsException and a non-numeric code throws
                // NumberFormatException.
                String[] nameAndCode = tag.getValue().split("\\s+");
                Errdef errdef = new Errdef(nameAndCode[0], Integer.parseInt(nameAndCode[1]));
                errdef.populate(queue);
                // On a duplicate code the first errdef is kept, and the later one is only
                // reported.
                Errdef existingErrdef = errdefs.get(errdef.getCode());
                if (existingErrdef != null) {
                    if(printLogEnabled) {
                    	appendWarning(MsgKey.ZAPI_PARSER_DUPLICATE_ERRDEF, errdef.getCode(), existingErrdef.getName(), errdef.getName());
                    }
                } else {
                    errdefs.put(errdef.getCode(), errdef);
                }
                break;

            case REMARK:
                break;
            default:
                logger.internal("Stopping block on " + tag.getType());
            	// Any other tag ends the whole block, and its remaining tags are ignored.
            	return;

            }
            tag = queue.poll();
        }
    }

    /**
     * Check that all errnos recognized by the parser. Add the unknown ones in the current parser error list.
     */
    private void checkErrnos() {
        // API errnos are matched by errdef name, not by code.
        Map<String, Errdef> errdefsMap = getErrdefsMap();
        for (Namespace namespace : getNamespaces()) {
            for (Type type : namespace.getTypes()) {
                if (type instanceof Api) {
                    Api api = (Api) type;
                    for (String errno : api.getErrors()) {
                        if (!errdefsMap.containsKey(errno)) {
                            appendError(MsgKey.ZAPI_PARSER_UNKNOWN_ERRNO, errno, api.getName());
                        }
                    }
                }
            }
        }
    }
    
    
    protected void appendError(MsgKey messageKey, Object... params) {
        if(printLogEnabled) {
            // When logging is disabled nothing is recorded, so getErrors and getWarnings can stay
            // empty even for faulty input.
            errors.add(logger.error(messageKey, params));
        }
    }
    
    protected void appendWarning(MsgKey messageKey, Object... params) {
        if(printLogEnabled) {
            warnings.add(logger.warn(messageKey, params));
        }
    }
    
    /** 
     * Get parser errors. 
     * @return the list of errors.
     */
    public List<String> getErrors()
    {
        // The view is read-only but shows messages appended later.
        return Collections.unmodifiableList(errors);
    }
    
    /** 
     * Get parser warnings. 
     * @return the list of warnings.
     */
    public List<String> getWarnings()
    {
        return Collections.unmodifiableList(warnings);
    }
    
    /**
     * Enable or disable the parser logging
     * @param value true to enable the parser logging, false to disable it
     */
    public void enablePrintLog(boolean value) {
    	// Only messages appended after this call are affected.
    	printLogEnabled = value;
    }
    
    /**
     * true if parser logging is enabled, and false otherwise
     */
    public boolean isPrintLogEnabled() {
    	return printLogEnabled;
    }

    /**
     * Return internable values associated to the type name and field name.
     * @param typeName name of the type
     * @param fieldName name of the field
     * @return set of values that can be interned in the field from a specific type
     */
    public Collection<String> getInternableValues(String typeName, String fieldName) {
        // The set comes from the files loaded at construction; the stream constructor loads none.
        return internableFields.getInternableValues(typeName, fieldName);
    }
}
