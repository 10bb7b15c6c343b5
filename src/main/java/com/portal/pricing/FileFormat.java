package com.portal.pricing;

import com.portal.pcm.ArrayField;
import com.portal.pcm.Buffer;
import com.portal.pcm.ByteBuffer;
import com.portal.pcm.FList;
import com.portal.pcm.Field;
import com.portal.pcm.Poid;
import com.portal.pcm.SparseArray;
import com.portal.pcm.SubStructField;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Enumeration;

/**
* Contains routines used for reading/writing objects 
* to binary files.
* 
*/
 
public class FileFormat
{
	/**
	 * Header strings are written in the platform default charset; readHeader accepts only lengths
	 * from 1 to 254 bytes.
	 */
	private static final String DOCUMENT_FILE_TYPE = "PricingTool.Document";
	private static final String DOCUMENT_REVISION = "6.0"; 
	private static final int DEFAULT_BUF_SIZE = 255;
	private static final int MS_PER_SEC = 1000;
	/**
	 * Scratch space for the little-endian helpers, one per instance; 8 bytes fits the widest
	 * value, a long.
	 */
	private final byte[] buf = new byte[8];
	
	private String mFileType = null;
	private String mRevision = null;
		
	public FileFormat()
	{
	}
	
	/**
	 * Checks if file is of correct type, "in" must be positioned
	 * at the beginning of the contents.
	 *   
	 */

	public boolean isValidDocumentType(RandomAccessFile in)
		throws IOException
	{
		if (in == null) 
			return false;
		
		// Reading the header moves the file pointer past it and stores the type and revision that
		// isValidRevision checks.
		if (!readHeader(in)) 
			return false;
		
		return (DOCUMENT_FILE_TYPE.equals(mFileType));
	}

	/**
	 * Checks the latest read revision.
	 * 
	 */

	public boolean isValidRevision()
	{
		// Only meaningful after isValidDocumentType or writeHeader has set mRevision; before that
		// it is null and this returns false.
		return (DOCUMENT_REVISION.equals(mRevision));
	}

	/**
	 * Writes flist header data to the file as is, 
	 * "out" must be positioned at the beginning of the contents.
	 *   
	 */
	
	public void writeHeader(RandomAccessFile out)
		throws IOException
	{
		// Set first so isValidRevision also holds for a file this object has just written.
		mFileType = DOCUMENT_FILE_TYPE;
		mRevision = DOCUMENT_REVISION;
		byte[] b = null; 

		// Truncate the file.
		out.setLength(0);

		// Write file type.
		b = mFileType.getBytes();
		// Each header string is a 4-byte little-endian length followed by its bytes.
		writeInt(out, b.length);	
		out.write(b);	

		// Write file revision.
		b = mRevision.getBytes();
		writeInt(out, b.length);	
		out.write(b);	
	}
	
	/**
	 * Writes flist data to the file, "out" must be 
	 * positioned at the end of the contents to append data
	 * in case we write has several flists (the case of spending
	 * generation or import).
	 *   
	 */

	public boolean writeFlist(RandomAccessFile out, FList in)
		throws IOException
	{
		
		if (out == null || in == null) 
			return false;
	
		Enumeration ef = in.getFields();
		Object data = null;
		Node node = new Node();
		
		while (ef.hasMoreElements())
		{
			Field f = (Field)ef.nextElement();
			data = in.get(f);
			
			// The placeholder becomes null so the node writes its empty or zero form.
			if (data == FList.nullObj) data = null;
		
			// Array field type.
			if (f.getTypeID() == 9)
			{
				// Every element is written as a node carrying its element id, always followed by a
				// nested flist or a bare end marker, because readFlist always reads a flist after
				// an array node.
				SparseArray sa = (SparseArray)data;
				// An array field without a value is written as an empty array.
				if (sa == null) sa = new SparseArray();
				Enumeration ee = sa.getKeyEnumerator();
				
				while (ee.hasMoreElements())
				{
					Integer i = (Integer)ee.nextElement();
					FList sub = sa.elementAt(i);
					
					// Write array element data.
					node.clear();
					node.setField(f);
					node.setElementId(i.intValue());
					// elemid here becomes the array index when the file is read back.
					node.writeNode(out);
				
					// Write sub flist data.
					if (sub != null)
					{
						// The nested flist ends with its own end marker, so the outer loop resumes
						// correctly on reading.
						writeFlist(out, sub);
					}
					else
					{
						// Write end of subflist marker.
						node.clear();
						// A null element is written as an empty flist and is read back as an empty
						// FList, not null.
						node.writeNode(out);
					}
				}
			}
			else	// For all other types of data exept array.
			{
				// Write field data.
				node.clear();
				node.setField(f);
				node.setValue(data);
				node.writeNode(out);
				
				// Write sub flist data (substruct field type).
				if (f.getTypeID() == 10)
				{
					if (data != null)
					{
						writeFlist(out, (FList)data);
					}
					else
					{
						// Write end of subflist marker.
						node.clear();
						node.writeNode(out);
					}	
				}	
			}		
		}
		
		// Writes end of flist marker.
		node.clear();
		// A cleared node has type 0, which readFlist treats as the end of this level.
		node.writeNode(out);
			
		return true;
	}


	/**
	 * Reads the flist from the file.
	 *
	 * NOTE: "in" must be positioned at the flist's contents.
	 *  
	 */

	public FList readFlist(RandomAccessFile in)
		throws IOException
	{
		// Create the structure of FList. 
		FList out = new FList();
		// Reads nodes until one of type 0; substruct and array nodes are followed by a nested
		// flist read recursively.
		Node node = new Node();	
		node.readNode(in);
		
		while(!node.isEnd())
		{
			int type = node.getType();
			Object data = null;
			
			switch (type)
			{
				case 10:	// substruct
					data = readFlist(in);
					out.set((SubStructField)node.getField(), (FList)data);
					break;
					
				case 9:		// array
					data = readFlist(in);
					out.setElement((ArrayField)node.getField(), node.getElementId(), (FList)data);
					break;	
					
				default:
					data = node.getValue();
					out.setField(node.getField(), data);
			}
			node.readNode(in);
		}
		
		return out;	
	}

	/**
	 * Used for reading file header.
	 *  
	 */

	private boolean readHeader(RandomAccessFile in)
		throws IOException
	{
		// Local buffer, longer than the shared 8-byte one; it holds header strings of up to 254
		// bytes.
		byte buf[] = new byte[DEFAULT_BUF_SIZE];	
		int len = 0;
			
		// Read file type.
		len = readInt(in);
		// Zero, negative or oversized lengths reject the file rather than allocating from a
		// corrupt length.
		if (len > 0 && len < DEFAULT_BUF_SIZE)
		{
			in.read(buf, 0, len);
			mFileType = new String(buf, 0, len);
		}
		else
		{
			mFileType = null;
			return false;
		}
	
		// Read revision number.
		len = readInt(in);
		if (len > 0 && len < DEFAULT_BUF_SIZE)
		{
			in.read(buf, 0, len);
			mRevision = new String(buf, 0, len);
		}
		else
		{
			mRevision = null;
			return false;
		}
		
		return true;
	}

	/**
	 * Writes short integer to the file.
	 *  
	 */
	
	private void writeShort(RandomAccessFile out, short val)
		throws IOException
	{
		// Low byte first: 0x1234 is written as 34 12.
		buf[0] = (byte) (val & 0xFF);
		buf[1] = (byte) (val >> 8);
	
		out.write(buf, 0, 2);
	}
	
	/**
	 * Reads short integer from the file.
	 *  
	 */	
	
	private short readShort(RandomAccessFile in)
		throws IOException
	{
		short val = 0;
		
		in.read(buf, 0, 2);
			
		// Masking keeps the low byte from sign-extending; the high byte supplies the sign.
		val = (short) (buf[0] & 0xFF);
		val |= (short) (buf[1] << 8);
		
		return val;
	}

	/**
	 * Writes integer to the file.
	 *  
	 */	
	
	private void writeInt(RandomAccessFile out, int val)
		throws IOException
	{
		// Low byte first: 258 is written as 02 01 00 00.
		buf[0] = (byte) (val & 0xFF);
		buf[1] = (byte) ((val >> 8) & 0xFF);
		buf[2] = (byte) ((val >> 16) & 0xFF);
		buf[3] = (byte) (val >> 24);
		
		out.write(buf, 0, 4);
	}
	
	/**
	 * Reads integer from the file.
	 *  
	 */	
	
	private int readInt(RandomAccessFile in)
		throws IOException
	{
		int val = 0;
		
		in.read(buf, 0, 4);
			
		val = (buf[0] & 0xFF);
		val |= (buf[1] & 0xFF) << 8;
		val |= (buf[2] & 0xFF) << 16;
		// The top byte is left unmasked because its sign bits are shifted out anyway.
		val |= buf[3] << 24;
		
		return val;
	}

	/**
	 * Writes long integer to the file.
	 *  
	 */	
	
	private void writeLong(RandomAccessFile out, long val)
		throws IOException
	{
		buf[0] = (byte) (val & 0xFF);
		buf[1] = (byte) ((val >> 8) & 0xFF);
		buf[2] = (byte) ((val >> 16) & 0xFF);
		buf[3] = (byte) ((val >> 24) & 0xFF);
		buf[4] = (byte) ((val >> 32) & 0xFF);
		buf[5] = (byte) ((val >> 40) & 0xFF);
		buf[6] = (byte) ((val >> 48) & 0xFF);
		buf[7] = (byte) (val >> 56);
		
		out.write(buf, 0, 8);
	}
	
	/**
	 * Reads long integer from the file.
	 *  
	 */	
	
	private long readLong(RandomAccessFile in)
		throws IOException
	{
		long val = 0;
		
		in.read(buf, 0, 8);
			
		val = (buf[0] & 0xFFL);
		val |= (buf[1] & 0xFFL) << 8;
		val |= (buf[2] & 0xFFL) << 16;
		val |= (buf[3] & 0xFFL) << 24;
		
		val |= (buf[4] & 0xFFL) << 32;
		val |= (buf[5] & 0xFFL) << 40;
		val |= (buf[6] & 0xFFL) << 48;
		// Same as readInt: the top byte carries the sign of the result.
		val |= ((long)buf[7]) << 56;
		
		return val;
	}
	
	/**
	 * Reads a block of the given size from the file, the size
	 * must not exceed the remaining length of the file.
	 *  
	 */

	private byte[] readBytes(RandomAccessFile in, int size)
		throws IOException
	{
		// Bounding size by the bytes left keeps a corrupt size field from allocating a huge array.
		if (size < 0 || size > in.length() - in.getFilePointer())
			throw new IOException("Invalid field size: " + size);

		byte[] b = new byte[size];
		in.read(b);
		return b;
	}

	/**
	 * Represents a flist element data.
	 *  
	 */

	class Node
	{
		/**
		 * On disk each node is nameid(4), elemid(4), flags(2), bsize(4), then a payload that
		 * depends on the type.
		 */
		private int nameid = 0;				// Field's name id.
		private int elemid = 0;				// Might be set if field is an array type.
		private short flags = 0;			// Misc flags, reserved for future use.
		private int bsize = 0;				// Size of the field in bytes.
		private int fldType = 0;			// Field's type, 0 marks the end.
		private Field field = null;			// Field object.
		private Object value = null;		// Field's data.
			
		public Node() {}
		
		/**
		 * Writes node's data to the file, "out" must be 
		 * positioned at the beginning of the contents 
		 * to append data.
		 *   
		 */

		public void writeNode(RandomAccessFile out)
			throws IOException
		{
			byte[] b = null;
			
			// Write field's elements.
			writeInt(out, nameid);
			writeInt(out, elemid);
			writeShort(out, flags);
	
			switch (fldType)
			{
				case 14:	// decimal
					// A null decimal is stored as the text "NULL", which fails to parse on reading
					// and comes back as null.
					String sval = "NULL";
	
					if (value != null)
						sval = ((BigDecimal)value).toString();
	
					b = sval.getBytes(); 
					bsize = b.length;
	
					writeInt(out, bsize);
					out.write(b);	
					break;
				
				case 3:		// enum
				case 1:		// int
					int ival = 0;
	
					// An int always has a 4-byte payload, so a null value is written as 0 and read
					// back as Integer 0, not null.
					bsize = 4;
					
					if (value != null)
						ival = ((Integer)value).intValue();
	
					writeInt(out, bsize);
					writeInt(out, ival);
					break;
	
				case 5:		// string
					// After clear() bsize is 0, so both null and an empty string are read back as
					// null.
					if (value != null)
					{
						b = ((String)value).getBytes("UTF-8"); 
						bsize = b.length;
	
						writeInt(out, bsize);
						out.write(b);	
					}
					else
						writeInt(out, bsize);
					break;
	
				case 6:		// buffer
					byte[] buf = null;
					
					if (value != null)
					{
						Buffer buffer = (Buffer)value;
						bsize = (int) buffer.getSize();
	
						buf = new byte[bsize];
						buffer.getInputStream().read(buf);
	
						writeInt(out, bsize);
						out.write(buf);	
					}
					else
						writeInt(out, bsize);
					break;
	
				case 8:		// date
					long dval = 0L;
	
					// Stored as whole seconds in 4 bytes: 1500 ms becomes 1 and is read back as
					// 1000 ms; a null date is read back as the epoch.
					bsize = 4;
	
					if (value != null)
					{
						long time = ((Date)value).getTime();
						dval = (time / MS_PER_SEC);
					}
	
					writeInt(out, bsize);
					writeInt(out, (int)dval);
					break;
	
				case 7:		// poid
					long db = 0L;
					long id = 0L;
					byte[] bin = null;
	
					// db and id are always written, 16 bytes, even for a null poid, and bsize
					// counts only the type string after them.
					if (value != null)
					{
						Poid p = (Poid)value;
						db = p.getDb();
						id = p.getId();
	
						bin = p.getType().getBytes();
						bsize = bin.length;
	
						writeInt(out, bsize);
						writeLong(out, db);
						writeLong(out, id);
	
						// Write poid type string.
						out.write(bin);
					}
					else
					{
						writeInt(out, bsize);
						writeLong(out, db);
						writeLong(out, id);
					}
					break;
				
				case 9:
				case 10:
				case 12:
				case 13:
				case 0:
				default:
					// Array, substruct and end nodes carry only the size field, which is 0 after
					// clear().
					writeInt(out, bsize);
					break;
			}
		}
		
		/**
		 * Reads node's data from the file.
		 *  
		 */

		public void readNode(RandomAccessFile in)
			throws IOException
		{
			byte[] b = null;
			int ival = 0;
			
			// Read node's elements.
			nameid = readInt(in);
			elemid = readInt(in);
			flags = readShort(in);
			bsize = readInt(in);
	
			// Extract Type from nameid.
			fldType = nameid >> 24;
	
			// End markers have no payload, matching what writeNode writes for type 0.
			if (isEnd()) return;
	
			// Retrieve field using nameid.
			field = Field.fromName(nameid);
			// Cleared so a node with bsize 0 does not keep the previous node's value.
			value = null;
	
			switch (fldType)
			{
				case 14:	// decimal
					if (bsize > 0)
					{
						b = readBytes(in, bsize);
	
						String sval = new String(b).trim();
						try
						{
							value = new BigDecimal(sval);
						}
						catch(NumberFormatException e)
						{
							value = null;
						}
					}
					break;
	
				case 3:		// enum
				case 1:		// int
					if (bsize > 0)
					{
						ival = readInt(in);
						value = new Integer(ival);
					}
					break;
	
				case 5:		// string
					if (bsize > 0)
					{
						b = readBytes(in, bsize);
						
						value = new String(b, "UTF-8");
					}
					break;
	
				case 6:		// buffer
					if (bsize > 0)
					{
						ByteBuffer buffer = new ByteBuffer();
						b = readBytes(in, bsize);
						buffer.setBytes(b);
						
						value = buffer;
					}
					break;
		
				case 8:		// date
					long dval = 0L;
	
					if (bsize > 0)
					{
						// Widened to long before multiplying, so the product cannot overflow int.
						dval = readInt(in);
						dval = dval * MS_PER_SEC;
						value = new Date(dval);
					}
					break;
	
				case 7:		// poid
					// Read unconditionally because writeNode always writes db and id, even for a
					// null poid.
					long db = readLong(in);
					long id = readLong(in);
						
					if (bsize > 0)
					{
						b = readBytes(in, bsize);
						String type = new String(b);
						value = new Poid(db, id, type);
					}
	
					break;
				
				default:
					break;
			}                                 
		}
		
		public void clear()
		{	
			// A cleared node is the end marker: 14 zero bytes when written.
			nameid = 0;
			elemid = 0;
			flags = 0;
			bsize = 0;
			fldType = 0;
			field = null;
			value = null;
		}
	
		public Field getField()
		{
			return field;	
		}
		
		public void setField(Field field)
		{
			this.field = field;
			
			// Prepare nameid.
			if (field != null)
			{
				nameid = field.getNameID();
				fldType = field.getTypeID();
				
				// Set item type into nameid.
				nameid |= (fldType << 24); 
			}
			else
			{
				nameid = 0;
				fldType = 0;
			}
		}
		
		public int getType()
		{
			return fldType;
		}
		
		public boolean isEnd()
		{
			return (fldType == 0);
		}
		
		public int getElementId()
		{
			return elemid;
		}
		
		public void setElementId(int elemid)
		{
			this.elemid = elemid;	
		}
		
		public Object getValue()
		{
			return value;
		}
		
		public void setValue(Object value)
		{
			this.value = value;	
		}
	}
}
