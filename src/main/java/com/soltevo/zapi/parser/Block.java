/*
 * Splits a text stream into documentation blocks, each holding a queue of Tags in source order.
 * readBlock reads lines until a closing line ends an open block. It makes a Tag from each "@name
 * value" line inside the block and appends continuation lines to the latest tag. readBlocks calls
 * it repeatedly until the input runs out.
 */
package com.soltevo.zapi.parser;

import com.soltevo.nmsdk.common.logging.NALogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A document block with its tags in a queue.
 */
class Block
{
    // ------- static constants ------

    private static final NALogger logger = NALogger.getLogger(Block.class);

    /**
     * Matches only an opening line with nothing after the stars, so an opening line carrying text
     * does not start a block.
     */
    static final Pattern BEGIN_BLOCK = Pattern.compile("\\s*/\\*+\\s*");
    static final Pattern BEGIN_TAG = Pattern.compile("\\s*\\*+\\s*@(\\w+)\\s+(\\S.*)");
    /**
     * Continuation text must begin with a character other than whitespace, a star or "@".
     */
    static final Pattern CONTINUE_TAG = Pattern.compile("\\s*\\**\\s*([^\\s\\*@].*)");
    static final Pattern END_BLOCK = Pattern.compile("\\s*\\*+\\/.*");

    // ------ instance fields ---------

    private Queue<Tag> tags = new LinkedList<Tag>();

    // ------ instance methods --------

    private Block()
    {
    }

    private void addTag(Tag tag)
    {
        tags.add(tag);
    }

    Queue<Tag> getTags()
    {
        return tags;
    }

    // ------ static utility ----------

    static List<Block> readBlocks(BufferedReader reader) throws IOException
    {
        final List<Block> blocks = new ArrayList<Block>();
        // Ends when readBlock returns null, which happens only at end of input with no block
        // opened.
        for (Block block = readBlock(reader); block != null; block = readBlock(reader))
        {
            blocks.add(block);
        }
        return blocks;
    }

    private static Block readBlock(BufferedReader reader) throws IOException
    {
        Block block = null;
        Tag tag = null;
        for (String line = reader.readLine(); line != null; line = reader.readLine())
        {
            // Whitespace runs are collapsed to one space before any pattern is tried.
            line = line.replaceAll("\\s+", " ");
            final Matcher blockBegin = BEGIN_BLOCK.matcher(line);
            final Matcher tagBegin = BEGIN_TAG.matcher(line);
            final Matcher tagCont = CONTINUE_TAG.matcher(line);
            final Matcher blockEnd = END_BLOCK.matcher(line);
            // The closing check comes before the tag checks, so a closing line is never read as a
            // tag or as continuation text.
            if (blockBegin.matches())
            {
                assert block == null;
                block = new Block();
            }
            else if (blockEnd.matches())
            {
                // A closing line with no block open (that of a plain comment whose opening line
                // carries text) is skipped.
                if (block != null)
                {
                    break;
                }
            }
            else if (tagBegin.matches())
            {
                // Reset first, so continuation lines after an unknown tag or outside a block are
                // dropped rather than appended to an earlier tag.
                tag = null;
                try
                {
                    if (block != null)
                    {
                        tag = new Tag(tagBegin.group(1), tagBegin.group(2));
                        block.addTag(tag);
                    }
                }
                catch (IllegalArgumentException e)
                {
                    // Unknown tag names make the Tag constructor throw; the line is skipped and
                    // only logged at debug level.
                    logger.debug(MsgKey.ZAPI_PARSER_UNKNOWN_TAG, tagBegin.group(1));
                }
            }
            else if (tagCont.matches() && tag != null)
            {
                tag.append(tagCont.group(1));
            }
        }
        // If the input ends inside a block, the partly read block is still returned.
        return block;
    }
}
