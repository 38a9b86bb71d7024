/*
 * Shows a one-time alert dialog that cannot be cancelled. mods reads a boolean preference, stores
 * false right away so later calls skip the dialog, and then builds the dialog. Its title, message
 * and two button labels come from a two-step decoding: decodeChunk copies a slice of the static
 * table under one key, then decodeString applies a mask that depends on each character's position.
 * The positive and neutral buttons get listeners that receive the same context.
 */
package in.FendeNo;

import android.app.AlertDialog;
import android.content.Context;

public class dlg {

/**
 * mods reads this table in index ranges [start, end) that run without gaps from 0 to 238.
 */
private static short[] encodedStrings = {
	4944, -888, 25897, -10756, 4950, -836, 25918, -10840, 4957, -854, 25896, -10829, 4955,
	-795, 25919, -10824, 4978, 5652, -1588, 24664, -12134, 5691, -1574, 24604, -12041, 5686, -1593, 24664,
	-12077, 5687, -1596, 24604, -12049, 5687, -1590, 24648, -12065, 5693, -1661, -18431, 3642, 6585, -2490,
	28568, -8365, 6551, -2492, 28638, -8361, 6588, -2494, 28637, -8370, 6653, -2493, 28568, -8353, 6584, -2488,
	28629, -8361, 6578, -2487, 28568, -8365, 6581, -2495, 28638, -8365, 6653, -2494, 28628, -8342, 6575, -2487,
	28568, -8366, 6558, -2493, 28618, -8353, 6578, -2476, 28618, -8368, 6586, -2553, 28637, -8367, 6577, -2473,
	28625, -8365, 6578, -2466, 998, -5085, 30118, -15046, 964, -5014, 30106, -15066, 962, -5014, 30106, -15051,
	982, -5085, 30134, -15046, 977, -5082, 30197, -15100, 981, -5080, 30118, -15046, 964, -5073, 30197, -15044,
	962, -5014, 30111, -15044, 985, -5084, 30197, -15044, 965, -5064, 30197, -15097, 981, -5082, 30128, -15052,
	962, -5077, 30136, -14989, 1011, -5086, 30132, -15043, 990, -5073, 30137, -14989, 982, -5083, 30119, -14989,
	989, -5083, 30119, -15050, 912, -5113, 30138, -15049, 980, -5073, 30129, -14977, 912, -5094, 30119, -15050,
	989, -5085, 30112, -15042, 912, -5089, 30139, -15041, 991, -5079, 30142, -15050, 980, -5014, 30195, -14989,
	1013, -5070, 30134, -15041, 965, -5063, 30140, -15067, 981, -5014, 30132, -15069, 960, -5063, 30197, -14265,
	9161, 26175, -10541, 4149, -55, 26193, -10567, 4142, -59, 26195, -10532, 4157, -46, 26206, -10540, -16206,
	10340, 28363, -8645, 6343, -2265, 28322, -8647, 6318, -2245, 28350, -8641, 6318, -2269, 28334, -8657, 6365,
	-2243, 28351, -8664
}
;
//decodes the chars stored in the table at [startIdx, endIdx) by XOR-ing
//each of them with the supplied key and returns them as a String
private static String decodeChunk(int startIdx, int endIdx, int key) {
	// The output length is endIdx minus startIdx. Equal indices give an empty string, and an end
	// below the start throws NegativeArraySizeException.
	char[] decodedChars = new char[endIdx - startIdx];
	for (int i = 0; i < endIdx - startIdx; i++) {
		// The short is sign-extended to int, XORed with the key and narrowed back, so only the low
		// 16 bits of the key matter. For example, -1 XOR 0 gives char 0xFFFF.
		decodedChars[i] = (char) ((int) (encodedStrings[startIdx + i]) ^ key);
	}
	return new String(decodedChars);
}
//removes the second layer: a mask that depends on the char's position modulo 4
private static String decodeString(String encString) {
		StringBuilder sb = new StringBuilder();
		char[] encChars = encString.toCharArray();
		for (int i = 0; i < encChars.length; i++) {
			// The position modulo 4 picks the step. The char cast keeps only the low 16 bits of
			// each mask, and every fourth character is bitwise complemented instead of XORed.
			switch(i % 4) {
			case 0:
				sb.append((char) (encChars[i] ^ 0x3391c));
				break;
			case 1:
				sb.append((char) (encChars[i] ^ 0x581bd6e6));
				break;
			case 2:
				sb.append((char) (encChars[i] ^ 0x1bd24f79));
				break;
			default:
				sb.append((char) ~encChars[i]);
			}
		}
		return sb.toString();
	}
	public static void mods(Context context) {
		// The default of true means the dialog shows whenever no value has been stored yet.
		if (context.getSharedPreferences("", Context.MODE_PRIVATE).getBoolean("", true)) {
			// false is committed synchronously before the dialog is built, so the dialog is not
			// shown again even if building or showing it fails.
			context.getSharedPreferences("", Context.MODE_PRIVATE)
				.edit()
				.putBoolean("", false)
				.commit();
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			decodeString(decodeChunk(0, 17, 10787)).intern();
			alertDialog.setTitle(decodeString(decodeChunk(17, 41, 12101)).intern());
			decodeString(decodeChunk(41, 95, 8385)).intern();
			alertDialog.setMessage(decodeString(decodeChunk(95, 202, 15020)).intern());
			// Back presses and touches outside do not close the dialog; only its buttons do.
			alertDialog.setCancelable(false);
			// Only a positive and a neutral button are set; the dialog has no negative button.
			alertDialog.setPositiveButton(decodeString(decodeChunk(202, 218, 10598)).intern(), new ModDialogPositiveListener(context));
			alertDialog.setNeutralButton(decodeString(decodeChunk(218, 238, 8594)).intern(), new ModDialogNeutralListener(context));
			alertDialog.show();
		}
	}
}
