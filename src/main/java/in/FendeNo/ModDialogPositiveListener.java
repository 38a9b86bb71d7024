package in.FendeNo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the positive button: starts an activity for a decoded action and data URI, then
 * dismisses the dialog.
 */
public class ModDialogPositiveListener implements DialogInterface.OnClickListener {
private static short[] encodedStrings = {
	5158, 18947, -25558, 30011, 5162, 18968, -25586, 30001, 5229, 18974, -25555, 29961,
	5154, 18974, -25545, 30011, 5154, 18969, -25542, 30065, 5130, 18949, -25546, 29995, 5126, 18969, 4658,
	19465, -26067, 29501, 4668, 19470, -26067, 29537, 4666, 19465, -26051, 29482, 4669, 19475, -26009, 29486,
	4656, 19475, -26080, 29472, 4669, 19529, -26081, 29446, 4630, 19504, 5638, 18481, -25057, 30471, 5691,
	18486, -25064, 30544, 5657, 18477, -25021, 30482, 5720, 18479, -25083, 30469, 5721, 18470, -25021, 30488,
	5634, 18479, -25079, 30466, 5576, 19424, -25138, 29900, 5587, 19374, -25195, 29843, 5588, 19386, -25129,
	29913, 5519, 19391, -25207, 29909, 5584, 19450, -25202, 29839, 5594, 19429, -25138, 29899, 5613, 19364,
	-25120, 29928, 5609, 19365
}
;
//decodes the chars stored in the table at [startIdx, endIdx) by XOR-ing
//each of them with the supplied key and returns them as a String
private static String decodeChunk(int startIdx, int endIdx, int key) {
	char[] decodedChars = new char[endIdx - startIdx];
	for (int i = 0; i < endIdx - startIdx; i++) {
		decodedChars[i] = (char) ((int) (encodedStrings[startIdx + i]) ^ key);
	}
	return new String(decodedChars);
}
//removes the second layer: a mask that depends on the char's position modulo 4
private static String decodeString(String encString) {
		StringBuilder sb = new StringBuilder();
		char[] encChars = encString.toCharArray();
		for (int i = 0; i < encChars.length; i++) {
			switch(i % 4) {
			case 0:
				sb.append((char) (encChars[i] ^ 0x39ee3));
				break;
			case 1:
				sb.append((char) (encChars[i] ^ 0x583ac0d7));
				break;
			case 2:
				sb.append((char) (encChars[i] ^ 0xdcaa16f9));
				break;
			default:
				sb.append((char) ~encChars[i]);
			}
		}
		return sb.toString();
	}
	/**
	 * Held for the listener's lifetime and used only for startActivity.
	 */
	Context context;

	ModDialogPositiveListener(Context context){
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		decodeString(decodeChunk(0, 26, -30048)).intern();
		// Strings are decoded on every click, not cached. Chunk bounds must stay inside this
		// class's table.
		String action = decodeString(decodeChunk(26, 52, -29520)).intern();
		Intent intent = new Intent(action);
		decodeString(decodeChunk(52, 76, -30571)).intern();
		// The data chunk (76, 106) yields 30 chars. If no activity resolves the intent, nothing opens
		// and the dialog still closes.
		try {
			context.startActivity(intent.setData(Uri.parse(decodeString(decodeChunk(76, 106, -29885)).intern())));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
