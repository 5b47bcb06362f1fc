/*
 * Parses XML from bytes, files and strings with dom4j SAX readers fixed to UTF-8, writes documents
 * back pretty-printed through a temporary file, and offers XPath helpers that resolve child paths
 * and attributes relative to a given node. Each read creates its own SAXReader; when
 * ignoreEntityCheck is set it installs the shared NullEntityResolver, so external entity lookups
 * are answered by that resolver instead of the reader's default resolution. Overloads without the
 * flag pass false. Failures are logged; readXml(File) then returns null, isXmlValid returns false,
 * and readXml(String) and writeXml rethrow.
 */
package com.misarel.rdcenter.commons.util;

import com.misarel.rdcenter.commons.HeConsts;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Node;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/*
 * XML操作工具类
 */
public class XmlUtil {
    private static final String CHARSET = "UTF-8";

    /**
     * Answers every external entity lookup, whatever its public or system id, with an InputSource
     * over one static stream of HeConsts.EMPTY_BYTE_ARRAY.
     */
    static class NullEntityResolver implements EntityResolver {
        static final ByteArrayInputStream byteIs = new
                ByteArrayInputStream(HeConsts.EMPTY_BYTE_ARRAY);

        @Override
        public InputSource resolveEntity(String publicId, String systemId)
                throws SAXException, IOException {
            return new InputSource(byteIs);
        }
    }

    private static final NullEntityResolver nullEntityResolver = new
            NullEntityResolver();
    private static final Logger logger = Logger
            .getLogger(XmlUtil.class);

    /**
     * 判断是否是有效的XML
     *
     * @param bytes
     */
    public static boolean isXmlValid(byte[] bytes) {
        return isXmlValid(bytes, false);
    }

    /**
     * A parse error is logged and reported as false; a document that parses counts as valid only
     * if it has content.
     */
    public static boolean isXmlValid(byte[] bytes, boolean
            ignoreEntityCheck) {
        SAXReader saxReader = SAXReader.createDefault();
        if (ignoreEntityCheck) {
            saxReader.setEntityResolver(nullEntityResolver);
        }
        saxReader.setEncoding(CHARSET);
        Document doc;
        try {
            doc = saxReader.read(new ByteArrayInputStream(bytes));
        } catch (DocumentException e) {
            logger.error("xml valid error", e);
            return false;
        }
        return null != doc && doc.hasContent();
    }

    /**
     * 从文件读取XML
     *
     * @param file
     */
    public static Document readXml(File file) {
        return readXml(file, false);
    }

    /**
     * Unlike the String overload, a parse error is swallowed after logging and null is returned,
     * so callers must check the result.
     */
    public static Document readXml(File file, boolean ignoreEntityCheck) {
        SAXReader saxReader = SAXReader.createDefault();
        if (ignoreEntityCheck) {
            saxReader.setEntityResolver(nullEntityResolver);
        }
        saxReader.setEncoding(CHARSET);
        Document doc = null;
        try {
            doc = saxReader.read(file);
        } catch (DocumentException e) {
            logger.error("read xml error", e);
        }
        return doc;
    }

    /**
     * 从字符串读取XML
     *
     * @param xml
     */
    public static Document readXml(String xml) throws
            DocumentException {
        return readXml(xml, false);
    }

    public static Document readXml(String xml, boolean
            ignoreEntityCheck) throws DocumentException {
        SAXReader saxReader = SAXReader.createDefault();
        if (ignoreEntityCheck) {
            saxReader.setEntityResolver(nullEntityResolver);
        }
        saxReader.setEncoding(CHARSET);
        Document doc = null;
        try {
            StringReader reader = new StringReader(xml);
            doc = saxReader.read(reader);
            reader.close();
        } catch (DocumentException e) {
            logger.error("read xml error", e);
            throw e;
        }
        return doc;
    }

    /**
     * 写入XML文件
     *
     * @param doc
     * @param file
     */
    public static void writeXml(Document doc, File file) throws
            IOException {
        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding(CHARSET);
        XMLWriter writer = null;
        // New content goes to a sibling file named after the target plus ".tmp." and the current
        // time in milliseconds, so an existing target stays untouched until the write has finished
        // and the writer is closed.
        File tmp = new File(file.getParentFile(), file
                .getName() + ".tmp." + System.currentTimeMillis());
        try {
            writer = new XMLWriter(new FileOutputStream(tmp), format);
            writer.write(doc);
        } catch (IOException e) {
            logger.error("write xml error, file: " + file
                    .getAbsolutePath(), e);
            throw e;
        } finally {
            if (null != writer) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The target is deleted before the rename so the temp file can take its name; if deleting
        // or renaming fails, an IOException naming the temp file is thrown, and that file still
        // holds the new content.
        if (file.exists()) {
            if (!file.delete()) {
                // 删除原文件失败，终止操作
                String msg = "write xml error because of " +
                        "mv tmp file fail: " + tmp.getAbsolutePath();
                logger.error(msg);
                throw new IOException(msg);
            }
        }

        if (!tmp.renameTo(file)) {
            String msg = "write xml error because of " +
                    "mv tmp file fail: " + tmp.getAbsolutePath();
            logger.error(msg);
            throw new IOException(msg);
        }
    }

    /**
     * 判定字符串是否包含XML的特殊字符
     *
     * @param text
     * @return true:包含，false:不包含
     */
    public static boolean containsSpecialChar(String text) {
        // Looks for the five characters XML predefines entities for (& < > " '); a null string
        // counts as containing none.
        if (text == null) {
            return false;
        }
        int len = text.length();
        for (int i = 0; i < len; i++) {
            switch (text.charAt(i)) {
                case '&':
                case '<':
                case '>':
                case '"':
                case '\'':
                    return true;
            }
        }
        return false;
    }

    /**
     * 获取节点属性
     *
     * @param node     当前节点
     * @param attrName 属性名称
     */
    public static String attrValue(Node node, String attrName) {
        // Resolves the XPath "./@" plus the name relative to node, giving null when the attribute
        // is absent.
        Node attrNode = node.selectSingleNode("./@" + attrName);
        return attrNode == null ? null : attrNode.getText();
    }

    /**
     * 获取节点文本
     *
     * @param node      当前节点
     * @param childPath 开头不带"/"的子节点名称路径
     */
    public static String nodeValue(Node node, String childPath) {
        // A null childPath returns the node's own text; otherwise the path is resolved relative to
        // node, and a missing child gives null.
        Node childNode = childPath == null ? node : node
                .selectSingleNode("./" + childPath);
        return childNode == null ? null : childNode.getText();
    }

    /**
     * 获取子节点
     *
     * @param node      当前节点
     * @param childPath 开头不带"/"的子节点名称路径
     */
    public static Node selectNode(Node node, String childPath) {
        // Prefixing "./" makes childPath resolve from node rather than from the document root; no
        // match gives null.
        return node.selectSingleNode("./" + childPath);
    }

    /**
     * 获取子节点
     *
     * @param node      当前节点
     * @param childPath 开头不带"/"的子节点名称路径
     */
    public static List<Node> selectNodes(Node node, String childPath) {
        // Same relative resolution as selectNode, but returns all matches as a list.
        return node.selectNodes("./" + childPath);
    }

    /**
     * A whole document string is stored as the text of the content element, asXML prints it
     * escaped, getText returns it unescaped, and that text parses again with its CDATA sections
     * keeping & and < literal.
     */
    public static void main(String[] args) {
        String x1 = "<s><id>123</id><desc><![CDATA[abc~!@#$%^&*()_OP{<M>]]" +
                "></desc><desc2><![CDATA[abc~!@#$%^&*()_OP{<M>]]></desc2" +
                "></s>";
        String x2 = "<a><content></content></a>";
        try {
            Document xd2 = readXml(x2);
            Node content = xd2.selectSingleNode("a/content");
            content.setText(x1);
            System.out.println(xd2.asXML());
            String xn1 = content.getText();
            Document xd1 = readXml(xn1);
            System.out.println(xd1.asXML());
            System.out.println(selectNode(xd1, "s/desc2").getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
