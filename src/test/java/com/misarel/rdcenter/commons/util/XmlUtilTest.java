/*
 * Tests XmlUtil parsing from a string and a file, node and attribute queries, validity checks and
 * writing. The write test places old content in the target file first to show that writing
 * replaces it. Unparsable text must throw DocumentException.
 */
package com.misarel.rdcenter.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlUtilTest {
    private static final String XML = "<root><item id=\"1\">a</item><item id=\"2\">b</item></root>";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void queriesNodesReadFromString() throws Exception {
        Document doc = XmlUtil.readXml(XML);
        // selectNode returns the first of the two matching items.
        assertEquals("1", XmlUtil.attrValue(XmlUtil.selectNode(doc, "root/item"), "id"));
        // An attribute the element lacks yields null rather than an exception.
        assertNull(XmlUtil.attrValue(doc.getRootElement(), "id"));
        // When several children share the name, the text of the first child is returned.
        assertEquals("a", XmlUtil.nodeValue(doc.getRootElement(), "item"));
        assertEquals(2, XmlUtil.selectNodes(doc, "root/item").size());
        assertEquals("2", XmlUtil.attrValue(XmlUtil.selectNodes(doc, "root/item").get(1), "id"));
    }

    @Test
    public void checksXmlValidity() {
        assertTrue(XmlUtil.isXmlValid(XML.getBytes(StandardCharsets.UTF_8)));
        // An unclosed element makes isXmlValid return false instead of throwing.
        assertFalse(XmlUtil.isXmlValid("<root><item></root>".getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void writesOverExistingFileAndReadsItBack() throws Exception {
        File file = folder.newFile("data.xml");
        Files.write(file.toPath(), "<old/>".getBytes(StandardCharsets.UTF_8));
        XmlUtil.writeXml(XmlUtil.readXml(XML), file);
        Document doc = XmlUtil.readXml(file);
        // A null name makes nodeValue read the given node's own text.
        assertEquals("b", XmlUtil.nodeValue(XmlUtil.selectNodes(doc, "root/item").get(1), null));
        // A single entry shows the write replaced the existing file rather than creating a second
        // one.
        assertEquals(1, folder.getRoot().list().length);
    }

    @Test(expected = DocumentException.class)
    public void readingBrokenTextThrows() throws Exception {
        // A root element that is never closed cannot be parsed, so the test expects
        // DocumentException.
        XmlUtil.readXml("<root>");
    }
}
