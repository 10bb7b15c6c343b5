/*
 * Round-trips one deal through the pricing document format. The deal is filled from the FList text
 * in DEAL and added as an element of a new FList. That FList is written after the format header
 * into a temporary file. The file's document type and revision are then checked before its first
 * deal element is loaded into a second Deal, whose name, description and products are printed. The
 * read steps follow the write order, header first and FList second.
 */
import com.portal.pcm.FList;
import com.portal.pcm.fields.FldDeals;
import com.portal.pricing.Deal;
import com.portal.pricing.DealProduct;
import com.portal.pricing.FileFormat;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * Loads a deal from the text form of its FList, writes it into a pricing document and reads the
 * document back into a Deal.
 */
public class DealDocument {

	/**
	 * Each line gives nesting level, field, type, element id and value; the level-1 lines form
	 * element 0 of PIN_FLD_PRODUCTS, and the -1 cycle start offset is what the loop below reports
	 * as starting on first usage.
	 */
	private static final String DEAL =
		"0 PIN_FLD_POID                POID [0] 0.0.0.1 /deal 42 0\n" +
		"0 PIN_FLD_NAME                 STR [0] \"Internet Basic\"\n" +
		"0 PIN_FLD_DESCR                STR [0] \"Monthly internet access\"\n" +
		"0 PIN_FLD_FLAGS                INT [0] 0\n" +
		"0 PIN_FLD_PRODUCTS           ARRAY [0] allocated 4, used 4\n" +
		"1     PIN_FLD_PRODUCT_OBJ     POID [0] 0.0.0.1 /product 7 0\n" +
		"1     PIN_FLD_PROD_NAME        STR [0] \"Internet Access\"\n" +
		"1     PIN_FLD_QUANTITY     DECIMAL [0] 1\n" +
		"1     PIN_FLD_CYCLE_START_OFFSET INT [0] -1\n";

	public static void main(String[] args) throws Exception {
		Deal deal = new Deal();
		if (!deal.populate(FList.createFromString(DEAL))) {
			throw new IllegalStateException("the deal did not load");
		}

		File file = File.createTempFile("deal", ".pricing");
		file.deleteOnExit();
		FileFormat format = new FileFormat();
		try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
			FList document = new FList();
			// The deal becomes an element under a new parent FList, which is why the read side
			// takes element 0 of PIN_FLD_DEALS rather than the top level.
			deal.addFListElem(document);
			format.writeHeader(out);
			format.writeFlist(out, document);
		}

		Deal read = new Deal();
		try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
			if (!format.isValidDocumentType(in) || !format.isValidRevision()) {
				throw new IllegalStateException("not a pricing document");
			}
			read.populate(format.readFlist(in).getElement(FldDeals.getInst(), 0));
		}

		System.out.println("Deal " + read.getName() + " (" + read.getDescription() + ")");
		for (int i = 0; i < read.getDealProductCount(); i++) {
			DealProduct product = read.getDealProduct(i);
			System.out.println("  product " + product.getProductName() + ", quantity "
				+ product.getQuantity() + (product.getCycleFirstUsage() == 1 ? ", cycle starts on first usage" : ""));
		}
	}
}
