package galrerel.apiexplorer;

import com.soltevo.nmsdk.common.api.annotation.DocEnum;
import com.soltevo.nmsdk.common.api.annotation.StatusEnum;
import com.soltevo.zapi.parser.Api;
import com.soltevo.zapi.parser.Category;
import com.soltevo.zapi.parser.Field;
import com.soltevo.zapi.parser.Type;
import com.soltevo.zapi.parser.ZapidocFilter;
import com.soltevo.zapi.parser.ZapidocParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

/**
 * Builds a lazily expanded tree: category, then API, then field, then type, then typedef fields.
 * Lookup maps are filled only as nodes are created, so getters return null for anything not yet
 * shown.
 */
public class APIParser extends ZapidocParser {
	
	private String namespaceFilter = null;
    public String familyFilter = null;

    private DefaultMutableTreeNode root = new DefaultMutableTreeNode("root", true);
    
    private Map<String, DefaultMutableTreeNode> categoryNodeMap = new HashMap<String, DefaultMutableTreeNode>();
    private Map<String, Category> categoryMap = new HashMap<String, Category>();
    private Map<String, Api> apiMap = new HashMap<String, Api>();

    private Map<String, Field> fieldMap = new HashMap<String, Field>();
    private Map<String, Type> typeMap = new HashMap<String, Type>();
    private Map<String, Field> typedefFieldMap = new HashMap<String, Field>();
    

    public APIParser(InputStream inputStream) throws IOException {
        super(inputStream, new ZapidocFilter(), false);
    }//end of APIParser() constructor
    
    public Category getCategory(String categoryName) {
        return categoryMap.get(categoryName);
    }

    public Api getApi(String apiName) {
        return apiMap.get(apiName);
    }
    
    public Field getField(String fieldName) {
        return fieldMap.get(fieldName);
    }
    
    /**
     * E.g. "list-foo[]" and "list-foo" both look up "list-foo".
     */
    public Type getType(String typeName) {
    	// Before trying to get type from TreeMap, strip out []
    	// We are not storing separate entries for "list-foo" and "list-foo[]"
    	typeName = typeName.replace("[]", "");
        return typeMap.get(typeName);
    }
    
    /**
     * The key is "type:field", the type node's text and the field name, e.g. "volume-info[]:name".
     */
    public Field getTypedefField(String fieldNameKey) {
        return typedefFieldMap.get(fieldNameKey);
    }
    
    public void setFamily(String val) {
    	this.familyFilter = val;
    }
    
    public void setNamespace(String val) {
    	this.namespaceFilter = val;
    }
    
	public TreeModel getTreeModel() {
		
        // root and the category maps are fields that are never reset, so a second call adds every
        // API again under the existing categories.
        List<Api> apiList = new ArrayList<Api>(getNamespace(namespaceFilter).getApis());
        Collections.sort(apiList);
        for (Api api : apiList) {
        	// APIs with an empty family pass this check; the next one excludes them only for
        	// ontap-cluster and ontap-vserver.
        	if ((null != familyFilter) &&
				(!api.getFamily().isEmpty()) &&
				(!api.getFamily().contains(familyFilter))) {
          		 continue;
        	} 
        	// Since dfm doesn't have family = "" and we don't want
        	// list of all dfm APIs to show up for ontapi-vserver and 
        	// ontapi-cluster options
        	else if (((familyFilter != null) &&
        			 (familyFilter.equals("ontap-cluster") ||
        			 familyFilter.equals("ontap-vserver"))) &&
        			 api.getFamily().isEmpty()) {
        		continue;
        	}
            // Only PUBLIC APIs are listed, even when they pass the family filter.
            if (api.getStatus() != StatusEnum.PUBLIC) {
            	continue;
            }
            Category category = api.getCategory();
            DefaultMutableTreeNode categoryNode = null;
            
            if (categoryNodeMap.get(category.getName()) == null) {
            	categoryNode = new DefaultMutableTreeNode(category.getName());
                root.add(categoryNode);
                categoryNodeMap.put(category.getName(), categoryNode);
                categoryMap.put(category.getName(), category);
            } else {
            	categoryNode = categoryNodeMap.get(category.getName());
            }
            DefaultMutableTreeNode apiNode = new DefaultMutableTreeNode(api.getName());
            categoryNode.add(apiNode);
            apiMap.put(api.getName(), api);
            
        }//end of FOR
		return new APITreeModel(root);
	}//end of getTreeModel
        
	//////// Expand the tree specified in jTree ////// 
    public void expandTree(DefaultMutableTreeNode node){
    	int level = node.getLevel();
    	if(level == 1) {
    		// Expand Method Keys - add list of inputs and outputs for each method
    		for (DefaultMutableTreeNode methodNode = (DefaultMutableTreeNode) node.getFirstChild(); methodNode != null; methodNode = methodNode.getNextSibling()) {
                // Children that already have nodes are skipped, so expanding again adds no
                // duplicates.
                if (!methodNode.isLeaf()) {
                	continue;
                }
                String name = methodNode.toString();
                Api api = apiMap.get(name);
                // Fill fieldMap with fields names
                for (Field field : api.getInputFields()) {
                	// A field is shown only if its scope is empty or contains familyFilter, and
                	// only if it is not HIDDEN.
                	if (!(field.getScope().isEmpty() || field.getScope().contains(familyFilter)) ||
                		field.getDoc() == DocEnum.HIDDEN) {
                   		 continue;
                    }
                    methodNode.add(new DefaultMutableTreeNode(field.getName()));
                    // Key is "api:field", e.g. "foo-get:name". An output field with the same name
                    // as an input field overwrites its entry.
                    String fieldName = methodNode.toString() + ":" + field.getName();
                    fieldMap.put(fieldName, field);
                }//end of FOR input field
                for (Field field : api.getOutputFields()) {
                	if (!(field.getScope().isEmpty() || field.getScope().contains(familyFilter)) ||
                			field.getDoc() == DocEnum.HIDDEN) {
                   		 continue;
                    }
                    methodNode.add(new DefaultMutableTreeNode(field.getName()));
                    String fieldName = methodNode.toString() + ":" + field.getName();
                    fieldMap.put(fieldName, field);
                }//end of FOR output field          
        	}
    	} else if(level == 2) {
    		// Expand Field level - Fill in Typedef names type level
    		for (DefaultMutableTreeNode fieldNode = (DefaultMutableTreeNode) node.getFirstChild(); fieldNode != null; fieldNode = fieldNode.getNextSibling()) {
    	        if(!fieldNode.isLeaf()) {
    	        	continue;
    		    }
	            // The key is rebuilt from the parent API node, matching the "api:field" keys
	            // stored at level 1.
	            String fieldKey = fieldNode.getParent().toString() + ":" + fieldNode.toString();
	            Field field =  fieldMap.get(fieldKey);
                if (!(field.getScope().isEmpty() || field.getScope().contains(familyFilter)) ||
                	field.getDoc() == DocEnum.HIDDEN) {
                    continue;
                }
				Type typedefType = field.getTypedefType();
				Type rootType = typedefType.getRootType();
				
				// for a field like "num-records", rootType = integer and field.isCollection = false,
				// then name should be set to rootType name.
				// Similarly for fields "tag" and "tag list", rootType = string
				// and field.isCollection = true for the latter, hence name should be set
				// to the root type for first case and to the type definition name for
				// second case.
				String name;
				if (rootType.isPrimitive() && !field.isCollection()) {
					name = rootType.getName();
				} else {
					name = typedefType.getName();
				}
				// typeMap is keyed without "[]", which is why getType and level 3 strip it before
				// lookup.
				typeMap.put(name, typedefType);

				// Now if this field is a collection such as tag list then
				// its type should be show up as array. For example, size of array
				// of tag list will depend upon the tag list type such as string, integer, etc. 
				if (field.isCollection()) {
					name = name.concat("[]");
				}
                DefaultMutableTreeNode child = new DefaultMutableTreeNode(name);
				fieldNode.add(child);
    	    }//end of FOR fields
    	} else if(level == 3) {
    		for (DefaultMutableTreeNode typedefNode = (DefaultMutableTreeNode) node.getFirstChild(); typedefNode != null; typedefNode = typedefNode.getNextSibling()) {
        		if(!typedefNode.isLeaf()) {
        			continue;
	        	}
    			// Remove [] to avoid empty heir nodes. "list-foo" and "list-foo[]" should expect
    			// the same heirs.
	        	String name = typedefNode.toString().replace("[]", "");
				Type type = typeMap.get(name);
                if (type != null) {
	            	for (Field fld : type.getFields()) {
	            		if (!(fld.getScope().isEmpty() || fld.getScope().contains(familyFilter)) ||
	            				fld.getDoc() == DocEnum.HIDDEN) {
	            			continue;
	            		}
	            		name = fld.getName();
	                    typedefNode.add(new DefaultMutableTreeNode(name));
	                    // Keyed by the type node's text and the field name, so same-named fields of
	                    // different types keep their own entries.
	                    typedefFieldMap.put(typedefNode.toString() + ":" + name, fld);
	            	}//end of FOR type.getFields()
                } 
            }//end of FOR Typedefs
    	} else if(level == 4) {
    		for (DefaultMutableTreeNode nameNode = (DefaultMutableTreeNode) node.getFirstChild(); nameNode != null; nameNode = nameNode.getNextSibling()) {
    			if (!nameNode.isLeaf()) {
                    continue;
                }
    			// Each level-4 node gets its whole typedef subtree at once, not one level per
    			// expansion.
    			addRecuriveTypedefs(nameNode);
    		}//end of FOR jTree LEVEL4
    	}
    }//end of expandTree
    
    /**
     * Recursion stops only at primitive typedef types. Any exception is printed and the node keeps
     * whatever children were added before it.
     */
    private void addRecuriveTypedefs(DefaultMutableTreeNode nameNode) {
    	String fieldNameKey = nameNode.getParent().toString() + ":" + nameNode.toString();
    	Field field = typedefFieldMap.get(fieldNameKey);
    	if (!(field.getScope().isEmpty() || field.getScope().contains(familyFilter))) {
    		return;
    	}
    	if (field.getDoc() == DocEnum.HIDDEN) {
    		return;
    	}
		Type typedefType = null;
		Type type = null;
        try {
        	typedefType = field.getTypedefType();
    		type = typedefType.getRootType();

    		// for a field like "num-records", rootType = integer and field.isCollection = false,
    		// then name should be set to rootType name (ie integer).
    		// Similarly for fields "tag" and "tag list", rootType = string .
    		// And field.isCollection = true for the latter, hence name should be set
    		// to the root type for first case (ie string) and to the type definition name for
    		// second case (as tag-list).
    		String name;
    		if (type.isPrimitive() && !field.isCollection()) {
    			name = type.getName();
    		} else {
    			name = typedefType.getName();
    		}

    		typeMap.put(name, typedefType);
    		// Now if this field is a collection such as tag list then
    		// its type should be show up as array. For example, size of array
    		// of tag list will depend upon the tag list type such as string, integer, etc. 
    		if (field.isCollection()) {
    			name = name.concat("[]");
    		}
    		
            DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(name);
            nameNode.add(newNode);
    		// Only add recursive typedefs if this type is not a primitive eg. string, number, boolean, list-string, etc; 
    		// This addition of recursive typedefs should start only for for types that has typedef fields.
    		if (!typedefType.isPrimitive()) {
	            for (Field fld : typedefType.getFields()) {
	                // Hidden and out-of-scope fields get no node, as at level 3.
	                if (!(fld.getScope().isEmpty() || fld.getScope().contains(familyFilter)) ||
	                		fld.getDoc() == DocEnum.HIDDEN) {
	                	continue;
	                }
	                DefaultMutableTreeNode fieldNode = new DefaultMutableTreeNode(fld.getName());
	                newNode.add(fieldNode);
	                // Same "type:field" key as level 3.
	                typedefFieldMap.put(name + ":" + fld.getName(), fld);
	                // Recursively traverse the hierarchy now down in the typedef hierarchy chain
	                addRecuriveTypedefs(fieldNode);
	            }//end of FOR list
        	}//end of IF type is not primitive
        } catch (Exception ex) {
        	ex.printStackTrace();
        }
    }//end of addRecuriveTypedefs
    
    public boolean isInputField(String methodName, String fieldName) {
    	// The API must already be in apiMap, which only getTreeModel fills.
    	Api api = apiMap.get(methodName);
    	for (Field field : api.getInputFields()) {
    		if (field.getName().equals(fieldName)) {
    			return true;
    		}
    	}
    	return false;
    }
    
    public boolean isOutputField(String methodName, String fieldName) {
    	Api api = apiMap.get(methodName);
    	for (Field field : api.getOutputFields()) {
    		if (field.getName().equals(fieldName)) {
    			return true;
    		}
    	}
    	return false;
    }
    
    public boolean isOptionalField(String methodName, String fieldName) {
    	Api api = apiMap.get(methodName);
    	for (Field field : api.getFields()) {
    		if (field.getName().equals(fieldName)) {
    			// The first field with that name decides.
    			return field.isOptional();
    		}
    	}
    	return false;
    }
    
    public boolean isOptionalTypedefField(String typeName, String fieldName) {
		Field field = typedefFieldMap.get(typeName + ":" + fieldName);
    	return field.isOptional();
    }   
    
    public String getCategorySynopsis(String name) {
        Category category;
        String content = null;
        category = categoryMap.get(name);
        if (null != category) {
            content = category.getSynopsis();
        }
        // A missing synopsis gives "", while a missing discussion falls back to the name.
        if(content == null) {
        	content = "";
        }
       return content;
    }
    
    public String getCategoryDesc(String name) {
        Category category;
        String content = null;
        category = categoryMap.get(name);
        if (category != null) {
            content = category.getDiscussion();
        }
        if(content == null) {
        	content = name;
        }
       return content;
    }
    
    public String getApiDesc(String name) {
		Api api;
		String desc = null;
		api = apiMap.get(name);
		if(api != null) {
			desc = api.getDesc();
		}
		if (desc == null) {
			desc = name;
		}
		return desc;
    }
    
    public String getFieldDesc(String apiName, String fieldName) {
    	Api api = apiMap.get(apiName);
		String desc = null;
        for (Field field : api.getFields()) {
        	// No break, so the last field with that name wins.
        	if (field.getName().equals(fieldName))
        		desc = field.getDesc();
        }
        if (desc == null) {
        	desc = fieldName;
        }
        return desc;
    }
    
    public String getTypeDesc(String typeName) {
    	Type type;
		String desc = null;
		// Strip [] first
		typeName = typeName.replace("[]", "");

		// The primitive names get fixed text and are never looked up in typeMap.
		if(typeName.equals("string")) {
			desc = "The field is a sequence of characters, UTF8 encoded.";
		} else if(typeName.equals("integer")) {
			desc = "The field is a number.";
		} else if(typeName.equals("boolean")) {
			desc = "'true' or 'false'";
		} else {
			type = typeMap.get(typeName);
	        if(type != null) {
	        	desc = type.getDesc();
	        } 
		}
        
        if (desc == null) {
			desc = typeName;
		}
		return desc;
    }
    
    public String getTypedefDesc(String typeName, String name) {
    	Field field = typedefFieldMap.get(typeName + ":" + name);
    	String desc = field.getDesc();
        // An empty description is treated like a missing one.
        if (desc == null || desc.equals("")) {
        	desc = name;
        }
        return desc;
    }
}
