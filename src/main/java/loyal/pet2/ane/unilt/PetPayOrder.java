/*
 * Mutable record of one payment's result; -1 and the empty string mark fields not yet filled in.
 */
package loyal.pet2.ane.unilt;

public class PetPayOrder {
	public int resultCode = -1;
	public int payChannel = -1;
	public int payState = -1;
	public int provideState = -1;
	public int saveNum = -1;
	public String resultMsg = "";
	public String extendInfo = "";
	public String petExtendInfo = "";
	public String orderIDString = "";

	public PetPayOrder() {

	}

}
