/*
 * Writes a header and three flists to a temporary file with one FileFormat, then reads them back
 * in order with a second instance after checking the header. A second test checks that a file with
 * another type string, or with no header at all, is refused.
 */
package com.portal.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.portal.pcm.ByteBuffer;
import com.portal.pcm.FList;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.fields.FldConfigInfo;
import com.portal.pcm.fields.FldFlags;
import com.portal.pcm.fields.FldHostname;
import com.portal.pcm.fields.FldName;
import com.portal.pcm.fields.FldPoid;
import com.portal.pcm.fields.FldProducts;
import com.portal.pcm.fields.FldQuantity;
import com.portal.pcm.fields.FldSelector;
import com.portal.pcm.fields.FldStartT;
import com.portal.pcm.fields.FldStatus;

import java.io.File;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.nio.ByteOrder;
import java.util.Date;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Pricing documents. */
public class FileFormatTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * One flist holding a poid, strings, integers, a date, a decimal, a byte buffer, a substruct
     * and an array whose element 3 nests another array, so a single round trip covers each kind of
     * value written.
     */
    private static FList everyType(String name) {
        FList f = new FList();
        f.set(FldPoid.getInst(), new Poid(1L, 42L, "/deal"));
        f.set(FldName.getInst(), name);
        f.set(FldFlags.getInst(), 7);
        f.set(FldStatus.getInst(), 3);
        f.set(FldStartT.getInst(), new Date(1700000000000L));
        f.set(FldQuantity.getInst(), new BigDecimal("12.50"));
        ByteBuffer buf = new ByteBuffer();
        buf.setBytes("0 PIN_FLD_NAME STR [0] \"x\"\n".getBytes());
        f.set(FldSelector.getInst(), buf);
        FList info = new FList();
        info.set(FldHostname.getInst(), "db-host");
        f.set(FldConfigInfo.getInst(), info);
        FList product = new FList();
        product.set(FldName.getInst(), "first");
        f.setElement(FldProducts.getInst(), 0, product);
        FList nested = new FList();
        // The same info flist serves both as the substruct and as element 2 of the nested array.
        nested.setElement(FldProducts.getInst(), 2, info);
        f.setElement(FldProducts.getInst(), 3, nested);
        return f;
    }

    @Test
    public void flistsOfEveryTypeComeBackFromOneDocument() throws Exception {
        File file = tmp.newFile();
        FileFormat format = new FileFormat();
        FList one = everyType("one");
        FList two = everyType("two");
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // The header goes first; the reader checks it before any flist is read.
            format.writeHeader(out);
            assertTrue(format.writeFlist(out, one));
            assertTrue(format.writeFlist(out, two));
            FList noElements = new FList();
            // An array field set to null is written without elements and reads back as an empty
            // flist.
            noElements.set(FldProducts.getInst(), (SparseArray) null);
            assertTrue(format.writeFlist(out, noElements));
        }
        FileFormat reader = new FileFormat();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // isValidDocumentType consumes the header and leaves the file at the first flist;
            // isValidRevision takes no argument and judges the revision read there, so both come
            // before readFlist.
            assertTrue(reader.isValidDocumentType(in));
            assertTrue(reader.isValidRevision());
            // Flists are compared by their text form.
            assertEquals(one.toString(), reader.readFlist(in).toString());
            assertEquals(two.toString(), reader.readFlist(in).toString());
            assertEquals("", reader.readFlist(in).toString());
        }
    }

    @Test
    public void aDocumentOfAnotherTypeIsRefused() throws Exception {
        File file = tmp.newFile();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // Two strings, each preceded by its length as a 4-byte little-endian int, give a file
            // of that shape but with another type string.
            for (String s : new String[] {"Spreadsheet", "6.0"}) {
                out.write(java.nio.ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(s.length()).array());
                out.write(s.getBytes());
            }
        }
        FileFormat format = new FileFormat();
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            assertFalse(format.isValidDocumentType(in));
        }
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // The same instance is then given plain text with no length prefix and must still
            // answer false.
            out.setLength(0);
            out.write("not a pricing document at all".getBytes());
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            assertFalse(format.isValidDocumentType(in));
        }
    }
}
