package be.valrovan.core.utils;

import com.webobjects.appserver.WOApplication;
import com.webobjects.eocontrol.EOEditingContext;
import com.webobjects.eocontrol.EOFetchSpecification;
import com.webobjects.foundation.NSArray;
import com.webobjects.foundation.NSData;
import com.webobjects.foundation.NSDictionary;
import com.webobjects.foundation.NSMutableArray;
import com.webobjects.foundation.NSMutableDictionary;
import com.webobjects.foundation.NSPropertyListSerialization;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;

/**
 * Resources, property lists, files and URLs.
 */
public class WDLToolBox
{
    /**
     * The text of a resource of the application (framework null) or of a framework, or null when
     * there is no such resource.
     */
    public static String stringFromFilenameAndFramework(String fileName, String framework)
    {
        // The languages list is null, and the bytes are decoded as UTF-8.
        byte[] data = WOApplication.application().resourceManager().bytesForResourceNamed(fileName, framework, null);
        return data == null ? null : new String(data, java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * The property list of a resource, or null when there is no such resource.
     */
    public static Object propertyListFromFilenameAndFramework(String fileName, String framework)
    {
        return propertyListFromString(stringFromFilenameAndFramework(fileName, framework));
    }

    public static Object propertyListFromString(String string)
    {
        return NSPropertyListSerialization.propertyListFromString(string);
    }

    public static String stringFromPropertyList(Object propertyList)
    {
        return NSPropertyListSerialization.stringFromPropertyList(propertyList);
    }

    /**
     * The content of the file, or null when it cannot be read.
     */
    public static NSData readDataFromFileSystemPath(String path)
    {
        try
        {
            // Any read failure, including a missing file, gives null rather than an exception.
            return new NSData(Files.readAllBytes(new File(path).toPath()));
        }
        catch (IOException e)
        {
            return null;
        }
    }

    public static NSData readDataFromUrl(String url) throws IOException
    {
        InputStream is = new URL(url).openStream();
        try
        {
            return new NSData(is.readAllBytes());
        }
        finally
        {
            // Runs even when reading fails.
            is.close();
        }
    }

    /**
     * Writes the data to the file, replacing it.
     * @param createDirectories creates the missing parent directories first
     */
    public static void writeDataToFilePath(NSData data, String path, boolean createDirectories) throws IOException
    {
        File file = new File(path);
        if (createDirectories && file.getParentFile() != null)
        {
            // A failed mkdirs is not reported here; the FileOutputStream below then throws
            // FileNotFoundException.
            file.getParentFile().mkdirs();
        }
        // Truncates an existing file before writing.
        FileOutputStream os = new FileOutputStream(file);
        try
        {
            os.write(data.bytes());
        }
        finally
        {
            os.close();
        }
    }

    /**
     * dic with the leaves of overrider written over its own (see WDLDictionaryUtil).
     */
    public static NSDictionary setDictionaryOverridedValues(NSMutableDictionary dic, NSDictionary overrider)
    {
        return WDLDictionaryUtil.dictionaryWithOverridedLeafs(dic, overrider);
    }

    /**
     * The keys whose values differ between newDic and oldDic: nested dictionaries are compared key
     * by key, and each differing leaf gives { new = ...; old = ...; }, without the side that lacks it.
     */
    public static NSDictionary differences(NSDictionary newDic, NSDictionary oldDic)
    {
        NSMutableDictionary result = new NSMutableDictionary();
        // Keys of newDic come first, then keys found only in oldDic, so each key is compared once.
        NSMutableArray keys = new NSMutableArray(newDic.allKeys());
        for (Enumeration en = oldDic.keyEnumerator(); en.hasMoreElements();)
        {
            Object key = en.nextElement();
            if (!keys.containsObject(key))
            {
                keys.addObject(key);
            }
        }
        for (Enumeration en = keys.objectEnumerator(); en.hasMoreElements();)
        {
            Object key = en.nextElement();
            Object newValue = newDic.objectForKey(key);
            Object oldValue = oldDic.objectForKey(key);
            // Example: new { a = 1; b = { c = 2; }; } and old { a = 1; b = { c = 3; }; d = 4; }
            // give { b = { c = { new = 2; old = 3; }; }; d = { old = 4; }; }.
            if (newValue instanceof NSDictionary && oldValue instanceof NSDictionary)
            {
                NSDictionary nested = differences((NSDictionary) newValue, (NSDictionary) oldValue);
                // A nested dictionary with no difference is left out rather than kept empty.
                if (nested.count() > 0)
                {
                    result.setObjectForKey(nested, key);
                }
            }
            else if (newValue == null ? oldValue != null : !newValue.equals(oldValue))
            {
                // Also reached when only one side is a dictionary. A missing key reads as null,
                // since NSDictionary holds no null values.
                NSMutableDictionary difference = new NSMutableDictionary();
                if (newValue != null)
                {
                    difference.setObjectForKey(newValue, "new");
                }
                if (oldValue != null)
                {
                    difference.setObjectForKey(oldValue, "old");
                }
                result.setObjectForKey(difference, key);
            }
        }
        return result;
    }

    /**
     * The path with a leading "~" replaced by the user's home directory; null stays null.
     */
    public static String pathStringFromDictionaryPathString(String path)
    {
        if (path != null && path.startsWith("~"))
        {
            // Example: "~/logs" with user.home "/home/web" gives "/home/web/logs".
            return System.getProperty("user.home") + path.substring(1);
        }
        return path;
    }

    /**
     * string with every occurrence of oldString replaced by newString.
     */
    public static String replaceStringByStringInString(String oldString, String newString, String string)
    {
        return string == null ? null : string.replace(oldString, newString);
    }

    /**
     * The number of objects the fetch specification gives, without its fetch limit; with a count
     * key, the number of distinct values of that key among them.
     */
    public static Integer objectCountWithFetchSpecification(EOFetchSpecification fetchSpecification, String countKey, EOEditingContext ec)
    {
        // Rebuilt from the entity and qualifier only, so sort orderings and the fetch limit are
        // dropped and the count covers every matching row.
        EOFetchSpecification fs = new EOFetchSpecification(fetchSpecification.entityName(), fetchSpecification.qualifier(), null);
        if (countKey != null)
        {
            // Distinct raw rows of just this key, so rows sharing a value count once. The count is
            // taken by fetching, not by a SQL count.
            fs.setRawRowKeyPaths(new NSArray(countKey));
            fs.setUsesDistinct(true);
        }
        else
        {
            fs.setUsesDistinct(fetchSpecification.usesDistinct());
        }
        return Integer.valueOf(ec.objectsWithFetchSpecification(fs).count());
    }
}
