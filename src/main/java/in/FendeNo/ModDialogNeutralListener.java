package in.FendeNo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the neutral button: starts an activity for a decoded action and data URI, then dismisses
 * the dialog.
 */
public class ModDialogNeutralListener implements DialogInterface.OnClickListener {
private static short[] encodedStrings = {
	25100, -24896, -20053, 25719, 25088, -24869, -20081, 25725, 25159, -24867, -20052,
	25669, 25096, -24867, -20042, 25719, 25096, -24870, -20037, 25661, 25120, -24890, -20041, 25703, 25132,
	-24870, 26908, -27186, -17752, 28533, 26898, -27191, -17752, 28457, 26900, -27186, -17736, 28514, 26899,
	-27180, -17694, 28518, 26910, -27180, -17755, 28520, 26899, -27250, -17766, 28494, 26936, -27145, 29211,
	-28987, -24151, 29820, 29222, -28990, -24146, 29739, 29188, -28967, -24075, 29801, 29253, -28965, -24141,
	29822, 29252, -28974, -24075, 29795, 29215, -28965, -24129, 29817, 28428, -27699, -17247, 26990, 28439,
	-27773, -17158, 26929, 28425, -27690, -17231, 27002, 28429, -27689, -17230, 26987, 28426, -27696, -17247,
	27003, 28416, -27753, -17235, 26983, 28446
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
				sb.append((char) (encChars[i] ^ 0x4f985));
				break;
			case 1:
				sb.append((char) (encChars[i] ^ 0x59e10558));
				break;
			case 2:
				sb.append((char) (encChars[i] ^ 0xaffa2a34));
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

	ModDialogNeutralListener(Context context){
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		decodeString(decodeChunk(0, 26, -25620)).intern();
		// Strings are decoded on every click, not cached. Chunk bounds must stay inside this
		// class's own table.
		String action = decodeString(decodeChunk(26, 52, -28424)).intern();
		Intent intent = new Intent(action);
		decodeString(decodeChunk(52, 76, -29714)).intern();
		// The data chunk (76, 101) yields 25 chars. If no activity resolves the intent, nothing opens
		// and the dialog still closes.
		try {
			context.startActivity(intent.setData(Uri.parse(decodeString(decodeChunk(76, 101, -26911)).intern())));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}
}
