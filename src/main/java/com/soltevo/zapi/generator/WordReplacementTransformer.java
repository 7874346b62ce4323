/*
 * Replaces whole words in a text with a map filled by addWordReplacement. The text is split on
 * whitespace, quotes, brackets and punctuation; each token that exactly matches a key is swapped
 * for its value, and other tokens are copied unchanged.
 */
package com.soltevo.zapi.generator;

import com.soltevo.nmsdk.common.util.Transformer;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A transformer which simply replaces words in the text it is given.
 */
public class WordReplacementTransformer implements Transformer<String, String>
{
    private final Map<String, String> wordsToReplace = new HashMap<String, String>();

    public WordReplacementTransformer()
    {
        // no-op
    }

    public void addWordReplacement(String wordToReplace, String newWord)
    {
        // A later call for the same word overwrites the earlier replacement.
        wordsToReplace.put(wordToReplace, newWord);
    }

    @Override
    public String transform(String original)
    {
        if (original == null)
            return null;
        StringBuilder result = new StringBuilder(original.length());
        String delimiters = " \t\n\r\"'()<>&;.,:";
        // Passing true returns each delimiter as its own token, so the output keeps the original
        // spacing and punctuation.
        StringTokenizer st = new StringTokenizer(original, delimiters, true);
        while (st.hasMoreTokens())
        {
            String word = st.nextToken();
            String newWord = wordsToReplace.get(word);
            if (newWord != null)
            {
                result.append(newWord);
            }
            else
            {
                result.append(word);
            }
        }
        return result.toString();
    }
}
