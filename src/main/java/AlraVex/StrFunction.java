package AlraVex;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Returns a string that represents the (signed) number given as first parameter.
 * <br><b>Syntax:</b> STR(number [, length [, decimal]])<br>
 * The number should be decimal as Java does not understand other number formats.
 * If the integer part does not fit into the length, the result is made of asterisks.
 */
public class StrFunction extends BaseFunction implements ScalarFunction {

	@Override
	public String evaluate(String[] args) throws ProviderException {
		if (args.length < 1) {
			throw ErrorFactory.create("STR", "You must set one parameter.", new Object[0]);
		}
		if (args.length > 3) {
			throw ErrorFactory.create("STR", "You can set at most three parameters.", new Object[0]);
		}
		
		String negativeSign = "";
		String str = "";
		String strValue = "";
		double value = 0;
		// The default width is used when only the number is given.
		int len = 10;
		int decimal = -1; // means not specified
		
		try {
			value = Double.parseDouble(args[0]);
		} catch (Exception e) {
			throw ErrorFactory.create("STR", "You must provide a number to convert.", new Object[0]);
		}
		if (args.length > 1) {
			// User has provided the length parameter. 
			len = -1; // set default
			// An unparsable length stays -1 and is rejected just below.
			try {
				len = Integer.parseInt(args[1]);
			} catch (Exception e) {}
			if (len < 0) {
				throw ErrorFactory.create("STR", "You must specify a positive number for the length.", new Object[0]);
			}
		}
		// A zero length yields null, not an empty string.
		if (len==0) 
			return null;
		
		if (args.length > 2) {
			// User has provided the decimal parameter.
			decimal = -1;
			try {
				decimal = Integer.parseInt(args[2]);
			} catch (Exception e) {}
			if (decimal < 0) {
				throw ErrorFactory.create("STR", "You must provide a positive number for the decimal parameter.", new Object[0]);
			}
			if (decimal > 16)
				decimal = 16; // max allowed
		}
		
		if (value < 0) {
			// Negative number
			negativeSign = "-";
			value = Math.abs(value);
			// The minus sign uses up one position of the width.
			len--;
		}
		// Rounding the whole number first, at the decimals that the width leaves room for, lets a
		// fraction that rounds up carry into the integer part.
		int shown = Math.min(decimal, len - longToText(toLongValue(Math.floor(value))).length() - 1);
		if (shown > 0)
			value = roundToScale(shown, value);
		long cutnumber = toLongValue(Math.floor(value));
		// Too wide means asterisks for the width remaining after the sign. For example, STR(12345,
		// 3) gives "***".
		if (longToText(cutnumber).length() > len) {
			// *, *, ..
			while (len-- > 0) 
				str += "*";
			return str;
		}
		
		strValue = longToText(cutnumber);
		len -= strValue.length();
		
		// This also covers an omitted decimal argument (-1), which prints the integer part only.
		if (decimal <= 0) {
			// no need to write decimals
			return negativeSign + strValue;
		}
		// At least two positions must remain: one for the point and one for a digit.
		if (len <= 1)
			return negativeSign + strValue; // not enough room for decimals
		len--;
		strValue += ".";		// fill in the decimal point
		double newValue = value % 1; // get the decimals

		// create the rounded fraction 
		int howmany = Math.min(len, decimal);
		// Rounding is to the howmany places shown. For example, STR(7.0625, 10, 4) gives
		// 1.0625 * 10^4 = 10625, which yields "7.0625".
		newValue = roundToScale(howmany, newValue); // round up or down
		// add one so leading zeros of the fraction survive, then drop that digit again
		return negativeSign + strValue + longToText(BigDecimal.valueOf(newValue).add(BigDecimal.ONE).movePointRight(howmany).longValue()).substring(1);
	}
	
	private static long toLongValue(double d) {
		return new Double(d).longValue(); 
	}
	
	private static String longToText(long l) {
		return ""+l;
	}
	
	private static double roundToScale(int decimal, double d) {
		return new BigDecimal(d).setScale(decimal, RoundingMode.HALF_UP).doubleValue();
	}
}
