/*
 * Base for command-line tools that read zapidoc input. CliParser binds the annotated setters to
 * options; they record input files and the namespace, or add API and field filters to one shared
 * ZapidocFilter. constructParser later builds a single cached ZapidocParser from either an
 * injected stream or the file list, so every setter must run before it. cli parses the arguments,
 * runs the binding on the facade and exits the JVM, with status 0 on success or 1 after printing
 * the stack trace and the subclass's usage text.
 */
package com.soltevo.zapi.parser;

import com.google.common.base.Function;
import com.soltevo.nmsdk.common.api.annotation.DocEnum;
import com.soltevo.nmsdk.common.api.annotation.StatusEnum;
import com.soltevo.nmsdk.common.cli.CliParameter;
import com.soltevo.nmsdk.common.cli.CliParser;
import com.soltevo.nmsdk.common.cli.binding.CommandBinding;
import com.soltevo.nmsdk.common.cli.enumeration.LowerCaseCliEnumTransformer;
import com.soltevo.nmsdk.common.util.CollectionUtils;
import com.soltevo.nmsdk.common.util.StringUtils;
import com.soltevo.zapi.parser.filter.ApiCategoryFilter;
import com.soltevo.zapi.parser.filter.ApiFamilyFilter;
import com.soltevo.zapi.parser.filter.ApiStatusFilter;
import com.soltevo.zapi.parser.filter.FieldDocFilter;
import com.soltevo.zapi.parser.filter.FieldScopeFilter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractZapidocFacade
{
    // ----- instance fields -----

    protected ZapidocFilter filter = new ZapidocFilter();
    /**
     * Default namespace; setNamespace keeps it when the option value is empty.
     */
    protected String namespace = "filer";
    protected List<File> zapidocs;
    /**
     * When set, this stream takes precedence over the zapidoc file list in constructParser.
     */
    protected InputStream zapiStream = null;
    protected List<File> internableFieldFiles;
    /**
     * Built lazily by constructParser and then reused, so later changes to inputs or filters do
     * not rebuild it.
     */
    protected ZapidocParser parser;
    protected boolean printLog = true;

    // ----- instance methods -----

    @CliParameter(option = "zapidoc")
    public void setZapidocs(String[] zapidocs)
    {
        // Each path string on the command line becomes one File; the files are not opened or
        // checked here.
        this.zapidocs = CollectionUtils.transform(Arrays.asList(zapidocs), new ArrayList<File>(),
                new Function<String, File>()
                {
                    @Override
                    public File apply(String s)
                    {
                        return new File(s);
                    }
                });
    }

    @CliParameter(option = "internable")
    public void setInternableFieldFiles(String[] internableFieldFiles)
    {
        this.internableFieldFiles = CollectionUtils.transform(Arrays.asList(internableFieldFiles), new ArrayList<File>(),
                new Function<String, File>()
                {
                    @Override
                    public File apply(String s)
                    {
                        return new File(s);
                    }
                });
    }

    @CliParameter(option = "namespace")
    public void setNamespace(String namespace)
    {
        // An empty value leaves the current namespace, initially "filer", in place.
        if (!StringUtils.isEmpty(namespace))
        {
            this.namespace = namespace;
        }
    }

    @CliParameter(option = "api-category")
    public void setApiCategory(String[] category)
    {
        // An empty array adds no filter, which leaves every category accepted, the "default all"
        // shown in the usage text.
        if (category.length > 0)
        {
            filter.addApiFilter(new ApiCategoryFilter(category));
        }
    }

    @CliParameter(option = "api-family")
    public void setApiFamily(String[] family)
    {
        if (family.length > 0)
        {
            // A family restriction filters twice: whole APIs by family, and individual fields by
            // scope with the same family names.
            filter.addApiFilter(new ApiFamilyFilter(family));
            filter.addFieldFilter(new FieldScopeFilter(family));
        }
    }

    @CliParameter(option = "api-status", enumTransformer = LowerCaseCliEnumTransformer.class)
    public void setStatus(StatusEnum[] status)
    {
        if (status.length > 0)
        {
            filter.addApiFilter(new ApiStatusFilter(status));
        }
    }

    @CliParameter(option = "field-doc", enumTransformer = LowerCaseCliEnumTransformer.class)
    public void setFieldDoc(DocEnum[] doc)
    {
        // Unlike the other filter setters, this adds a filter even when the array is empty.
        filter.addFieldFilter(new FieldDocFilter(doc));
    }

    public void setZapiInputStream(InputStream inputStream)
    {
        this.zapiStream = inputStream;
    }

    public void enablePrintLog(boolean value)
    {
        printLog = value;
    }

    /**
     * The stream branch is checked first and passes printLog but not the internable files; the
     * file branch passes the internable files but not printLog. The parser is created only on the
     * first successful call.
     */
    protected ZapidocParser constructParser() throws IOException
    {
        if (zapiStream != null)
        {
            if (parser == null)
            {
                parser = new ZapidocParser(zapiStream, filter, printLog);
            }
        }
        else if (zapidocs != null && !zapidocs.isEmpty())
        {
            if (parser == null)
            {
                parser = new ZapidocParser(zapidocs, filter, internableFieldFiles);
            }
        }
        else
        {
            // Reached when no stream is set and the file list is null or empty.
            throw new IllegalStateException("At least one zapidoc must be provided.");
        }

        return parser;
    }

    protected void printGlobalOptions()
    {
        System.err.println("        -zapidoc <zapidoc> [...]");
        System.err.println("        [-namespace <namespace>] (default \"filer\")");
        System.err.println("        [-api-category <category> ...] (default all)");
        System.err.println("        [-api-family <family> ...] (default all)");
        System.err.println("        [-api-status <status> ...] (default all)");
        System.err.println("        [-field-doc hidden] (default none)");
        System.err.println("        [-internable <internable-fields-properties-files> [...]]");
    }

    protected abstract void printUsage();

    public static void cli(AbstractZapidocFacade facade, String[] args)
    {
        // Options are read from the runtime class, so the annotated setters of the concrete
        // subclass are included.
        final CliParser parser = new CliParser(facade.getClass());
        try
        {
            final CommandBinding binding = parser.parse(args);
            binding.execute(facade);
            // Exits even on success, so nothing after cli in the caller runs.
            System.exit(0);
        }
        catch (Throwable ex)
        {
            // Any Throwable, including a parse error or a failure inside an executed command, ends
            // here with exit status 1.
            ex.printStackTrace();
            System.err.println();
            facade.printUsage();
            System.exit(1);
        }

    }

}
