/*
 * Models one API documentation block. populate takes tags from the shared queue and fills in the
 * description, namespace, status, the family and errno sets, input and output ApiFields, and
 * nested Typedefs. When the filter accepts the Api, it registers itself with its namespace. Fields
 * are keyed by name plus their input and output flags, so one name can appear once as an input and
 * once as an output. The iterator predicates read those fields and the name suffix to classify
 * -start, -next, -end and get-iter APIs, and addWordReplacements uses the suffixes to register
 * wildcard description replacements.
 */
package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.api.annotation.StatusEnum;
import com.soltevo.nmsdk.common.logging.NALogger;
import com.soltevo.zapi.generator.GeneratorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang.builder.CompareToBuilder;

public class Api extends Type
{

    // --------- static constants ------------

    public static final String ITER_FIELD_NAME_TAG = "tag";
    public static final String ITER_FIELD_NAME_RECORDS = "records";
    public static final String ITER_FIELD_NAME_MAXIMUM = "maximum";

    /**
     * Input field names that, together with "tag", mark a get-iter API.
     */
    private static final String GET_ITER_FIELD_NAME_QUERY = "query";
    private static final String GET_ITER_FIELD_NAME_DESIRED_ATTRIBUTES = "desired-attributes";

    /**
     * Family value whose presence makes isCMode true.
     */
    private static final String FAMILY_CMODE = "ontap-cluster";

    private static final NALogger logger = NALogger.getLogger(Api.class);

    // ----------- instance fields -----------
    StatusEnum status = StatusEnum.UNSUPPORTED;
    /**
     * TreeSets keep family and errno values sorted and drop duplicates.
     */
    Set<String> family = new TreeSet<String>();
    Set<String> errno = new TreeSet<String>();

    // ----------- instance methods -----------
    public Api(ZapidocParser parser, String name)
    {
        super(parser, name);
    }

    /**
     * For Apis, fields must be unique on <code>String.valueOf(field) + input + output</code>.
     */
    public ApiField getField(String name, boolean input, boolean output)
    {
        // Linear scan that returns the first field matching the name and both flags. The casts
        // assume every field in this Api is an ApiField, which addField ensures.
        ApiField field = null;
        for (final Field f : fields)
        {
            if (name.equals(f.getName()))
            {
                if (((ApiField) f).input == input && ((ApiField) f).output == output)
                {
                    field = (ApiField) f;
                    break;
                }
            }
        }
        return field;
    }

    public Collection<Field> getInputFields()
    {
        final List<Field> results = new ArrayList<Field>();
        for (final Field f : fields)
        {
            if (((ApiField) f).input)
            {
                results.add(f);
            }
        }
        return results;
    }

    public Collection<Field> getOutputFields()
    {
        final List<Field> results = new ArrayList<Field>();
        for (final Field f : fields)
        {
            if (((ApiField) f).output)
            {
                results.add(f);
            }
        }
        return results;
    }

    private void addField(ApiField field)
    {
        // A second field with the same name and direction is dropped, so the first definition
        // wins; the error is only logged when logging is enabled.
        final ApiField existing = getField(field.getName(), field.input, field.output);
        if (existing != null)
        {
            if (parser.isPrintLogEnabled())
            {
                logger.error(MsgKey.ZAPI_PARSER_API_FIELD_DEFINED_TWICE, field.getName(), getName());
            }
        }
        else
        {
            fields.add(field);
        }
    }

    /**
     * Ignores the direction flags: a field "tag" present as both input and output counts as two
     * and returns true.
     */
    public boolean hasMultipleFieldsNamed(String name)
    {
        boolean foundOne = false;
        for (final Field f : fields)
        {
            if (f.getName().equals(name))
            {
                if (foundOne)
                {
                    return true;
                }
                else
                {
                    foundOne = true;
                }
            }
        }
        return false;
    }

    public StatusEnum getStatus()
    {
        return status;
    }

    protected void setStatus(String status)
    {
        try
        {
            // On an unknown value the status keeps its previous value, initially UNSUPPORTED, and
            // the error is recorded on the parser.
            this.status = StatusEnum.parse(status);
        }
        catch (final IllegalArgumentException e)
        {
            parser.appendError(MsgKey.ZAPI_PARSER_API_STATUS_TYPE_UNKNOWN, status, this);
        }
    }

    @Override
    public void populate(Queue<Tag> q)
    {
        logger.internal("Processing Api " + name);
        // The loop only peeks; a tag is polled after it is handled, so the tag that stops the loop
        // stays in the queue for whoever handles the next block.
        tagLoop:
        for (Tag tag = q.peek(); tag != null; tag = q.peek())
        {
            // For local fields
            ApiField field = null;

            // For local typedefs
            Typedef typedef = null;

            switch (tag.getType())
            {
                case DESC:
                    setDesc(tag.getValue());
                    break;
                case NAMESPACE:
                    setNamespace(tag.getValue());
                    break;
                case STATUS:
                    setStatus(tag.getValue());
                    break;
                case FAMILY:
                    // Comma-separated list, e.g. "a, b" adds "a" and "b" after trimming.
                    for (final String f : tag.getValue().split(","))
                    {
                        family.add(f.trim());
                    }
                    break;
                case ERRNO:
                {
                    // Only the first word of the tag value is kept as the error code.
                    errno.add(tag.getFirstWord());
                    break;
                }
                case INPUT:
                    // The first word of the tag becomes the field name; the field's own following
                    // tags are read by field.populate after this tag is polled.
                    field = new ApiField(tag.getFirstWord());
                    field.input = true;
                    break;
                case OUTPUT:
                    field = new ApiField(tag.getFirstWord());
                    field.output = true;
                    break;
                case TYPEDEF:
                    // The typedef reads its own tags and is not stored on this Api here.
                    typedef = new Typedef(parser, tag.getFirstWord());
                    break;
                case ATTRIBUTE:
                case DISCUSSION:
                case DOMAIN:
                case JAVA:
                case LICENSE:
                case READONLY:
                case STREAMING:
                case TEST:
                case VERSION:
                case VFILER:
                case REMARK:
                    break;
                // Any tag not listed above ends this API's block.
                default:
                    logger.internal("Stopping Api on " + tag.getType());
                    // Stop processing on the end of the api block
                    break tagLoop;
            }
            // Remove the tag from the queue
            q.poll();

            // Parse fields
            if (field != null)
            {
                // The field consumes its own detail tags before the filter sees it, so filters can
                // judge the complete field.
                field.populate(q);
                // A few fields are defined twice, keep the first
                if (parser.getFilter().includeField(field))
                {
                    // Filtered-out fields never reach addField, so they are not checked for
                    // duplicates.
                    addField(field);
                }
                else
                {
                    logger.internalTrace("Filtered field %s.%s", name, field);
                }
            }
            // Parse types
            if (typedef != null)
            {
                typedef.populate(q);
            }
        }

        // If the namespace is not set, set it to filer
        if (namespace == null)
        {
            if (parser.isPrintLogEnabled())
            {
                logger.info(MsgKey.ZAPI_PARSER_API_DEFAULT_NAMESPACE, this);
            }
            // Applied only after all tags are read, so a NAMESPACE tag anywhere in the block takes
            // precedence.
            setNamespace("filer");
        }

        // The filter runs after the whole block is read, so status and family are known when it
        // decides.
        if (parser.getFilter().includeApi(this))
        {
            namespace.addType(this);
        }
    }

    public Set<String> getErrors()
    {
        return errno;
    }

    public Set<String> getFamily()
    {
        return family;
    }

    public boolean isIterStart()
    {
        // Example: "x-iter-start" qualifies only with output fields "tag" of type string and
        // "records" of type integer.
        final ApiField tagOutputField = getField(ITER_FIELD_NAME_TAG, false, true);
        final ApiField recordsOutputField = getField(ITER_FIELD_NAME_RECORDS, false, true);

        return name.endsWith("-start") && tagOutputField != null && "string".equals(tagOutputField.getType()) && recordsOutputField != null && "integer".equals(recordsOutputField.getType());
    }

    public boolean isIterNext()
    {
        final ApiField tagInputField = getField(ITER_FIELD_NAME_TAG, true, false);
        final ApiField maximumInputField = getField(ITER_FIELD_NAME_MAXIMUM, true, false);

        final ApiField recordsOutputField = getField(ITER_FIELD_NAME_RECORDS, false, true);
        // Requires exactly one collection-valued output field; zero or several make this false.
        final ApiField listOutputField = findSingleCollectionOutputField();

        return name.endsWith("-next") && tagInputField != null && "string".equals(tagInputField.getType()) && maximumInputField != null && "integer".equals(maximumInputField.getType()) && recordsOutputField != null && "integer".equals(recordsOutputField.getType()) && listOutputField != null;
    }

    public boolean isIterEnd()
    {
        final ApiField tagInputField = getField(ITER_FIELD_NAME_TAG, true, false);

        return name.endsWith("-end") && tagInputField != null && "string".equals(tagInputField.getType());
    }

    public boolean isGetIter()
    {
        // Needs cluster-mode family and input fields tag, query and desired-attributes; unlike the
        // iterator checks, their types are not examined.
        return isCMode() && getField(Api.ITER_FIELD_NAME_TAG, true, false) != null && getField(GET_ITER_FIELD_NAME_QUERY, true, false) != null && getField(GET_ITER_FIELD_NAME_DESIRED_ATTRIBUTES, true, false) != null;
    }

    public ApiField findSingleCollectionOutputField()
    {
        // Returns null both when there is no collection output field and as soon as a second one
        // is found.
        ApiField singleCollectionOutputField = null;
        for (final Field field : getFields())
        {
            final ApiField apiField = (ApiField) field;
            if (apiField.isOutput() && apiField.isCollection())
            {
                if (singleCollectionOutputField != null)
                {
                    return null;
                }
                else
                {
                    singleCollectionOutputField = apiField;
                }
            }
        }
        return singleCollectionOutputField;
    }

    public boolean isCMode()
    {
        return family.contains(FAMILY_CMODE);
    }

    @Override
    protected void addWordReplacements(GeneratorFactory<?, ?, ?, ?> generatorFactory)
    {
        super.addWordReplacements(generatorFactory);
        // Example: "x-iter-next" registers "x-iter-*" mapped to the generated name with Start,
        // Next or End replaced by "*", and "x-iter" mapped to the generated name itself.
        // replaceAll affects every occurrence, not just the suffix.
        if (name.endsWith("-start") || name.endsWith("-next") || name.endsWith("-end"))
        {
            generatorFactory.getDescriptionGenerator().addWordReplacement(name.replaceAll("(-start|-next|-end)", "-*"), generatorFactory.getTypeGenerator(this).getNameGenerated().replaceAll("(Start|Next|End)", "*"));
            generatorFactory.getDescriptionGenerator().addWordReplacement(name.replaceAll("(-start|-next|-end)", ""), generatorFactory.getTypeGenerator(this).getNameGenerated());
        }
    }

    @edu.umd.cs.findbugs.annotations.SuppressWarnings("EQ_COMPARETO_USE_OBJECT_EQUALS")
    public class ApiField extends Field
    {
        // Tags that only apply to ApiFields
        boolean input;
        boolean output;

        /**
         * Inner class, so each field is bound to the enclosing Api passed to Field.
         */
        public ApiField(String name)
        {
            super(Api.this, name);
        }

        public boolean isInput()
        {
            return input;
        }

        public boolean isOutput()
        {
            return output;
        }

        @Override
        public int compareTo(Field obj)
        {
            // Extends the base ordering with input and then output, so two fields with the same
            // name but different directions compare as distinct.
            if (obj instanceof ApiField)
            {
                final ApiField apiField = (ApiField) obj;
                return new CompareToBuilder().appendSuper(super.compareTo(obj)).append(input, apiField.input).append(output, apiField.output).toComparison();
            }
            else
            {
                return super.compareTo(obj);
            }
        }
    }

    @Override
    void assertEquivalentTo(Type thatType) throws IncompatibleTypesException
    {
        // type validation
        if (!(thatType instanceof Api))
        {
            // Only another Api can be equivalent to an Api.
            throw new IncompatibleTypesException(this, thatType, "Expected API type, was " + thatType.getClass());
        }

        final Api that = (Api) thatType;

        // Input and output fields are compared as separate groups, so a field cannot match one
        // with the opposite direction.
        assertEquivalientTo(that, this.getInputFields(), that.getInputFields());
        assertEquivalientTo(that, this.getOutputFields(), that.getOutputFields());
    }
}
