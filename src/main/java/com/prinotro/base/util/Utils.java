/*
 * Static helpers for forms and sharing. They turn date and time strings into millisecond or
 * sortable numbers, strip mask punctuation, and check phone, document-number, birthdate and card
 * strings by digit rules. They also format phones and currency for display, open a share chooser
 * and hide the soft keyboard. Several validators call getUnmasked first so characters typed by
 * input masks do not count against them. No method keeps state between calls.
 */
package com.prinotro.base.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.prinotro.base.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.InputMismatchException;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class Utils {

	public static long getMillisFromDate( final String date , final String hour ) {

		Date dateFormat;
		final String[] splittedHour;
		final Calendar calendar = Calendar.getInstance();
		// The date is parsed as day/month/year in the default locale. On a parse failure the stack
		// trace is printed and dateFormat is set to null.
		final SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy" , Locale.getDefault() );

		try {

			dateFormat = sdf.parse( date );

		}

		catch ( ParseException e ) {

			e.printStackTrace();
			dateFormat = null;

		}

		calendar.setTime( dateFormat );
		// hour needs at least three colon-separated numeric parts, such as "08:30:15". Fewer parts
		// throw ArrayIndexOutOfBoundsException, and non-digits throw NumberFormatException.
		splittedHour = hour.split( ":" );

		// Calendar.HOUR is the 12-hour field, so the AM/PM value from the parsed date stays in
		// force. Milliseconds remain at zero from the midnight parse.
		calendar.set( Calendar.HOUR , Integer.parseInt( splittedHour[ 0 ] ) );
		calendar.set( Calendar.MINUTE , Integer.parseInt( splittedHour[ 1 ] ) );
		calendar.set( Calendar.SECOND , Integer.parseInt( splittedHour[ 2 ] ) );

		return calendar.getTimeInMillis();
	}

	public static Date getYesterdayDate( ) {

		// Exactly 86,400,000 ms before now, which fits in int arithmetic. The value is not
		// calendar-aware, so across a daylight-saving shift the wall-clock time can differ by an
		// hour.
		return new Date( System.currentTimeMillis() - 1000 * 60 * 60 * 24 );
	}

	public static void showShareEventChooser( final Context context , String eventName , String eventLink ) {

		final PackageManager pm = context.getPackageManager();
		final Intent shareIntent = new Intent( android.content.Intent.ACTION_SEND );
		shareIntent.setType( "text/plain" );

		// Queries every activity that accepts a plain-text SEND, then keeps only those whose
		// package name contains one of five substrings.
		List<android.content.pm.ResolveInfo> resInfo = pm.queryIntentActivities( shareIntent , 0 );

		List<Intent> targetedShareIntents = new ArrayList<Intent>();

		for ( int i = 0 ; i < resInfo.size() ; i++ ) {

			android.content.pm.ResolveInfo resolveInfo = resInfo.get( i );

			String packageName = resolveInfo.activityInfo.packageName;

			if (
				packageName.contains( "twitter" ) ||
				packageName.contains( "facebook" ) ||
				packageName.contains( "whatsapp" ) ||
				packageName.contains( "android.talk" ) ||
				packageName.contains( "android.apps.plus" )
				) {

				Intent intent = new Intent();
				intent.setComponent( new ComponentName( packageName , resolveInfo.activityInfo.name ) );
				intent.setAction( Intent.ACTION_SEND );
				intent.setType( "text/plain" );
				intent.setPackage( packageName );

				// Each target gets the generic share text unless its package matches one of four
				// more specific substrings. Packages matching the remaining substring keep the
				// generic text. Each text is a format string filled with eventName and then
				// eventLink.
				String shareText = context.getResources().getString( R.string.share_text );

				if ( packageName.contains( "twitter" ) ) {

					shareText = context.getResources().getString( R.string.twitter_share_text );

				}

				else if ( packageName.contains( "facebook" ) ) {

					shareText = context.getResources().getString( R.string.facebook_share_text );

				}

				else if ( packageName.contains( "whatsapp" ) ) {

					shareText = context.getResources().getString( R.string.whatsapp_share_text );

				}

				else if ( packageName.contains( "android.apps.plus" ) ) {

					shareText = context.getResources().getString( R.string.gplus_share_text );

				}

				intent.putExtra( Intent.EXTRA_TEXT , String.format( shareText , eventName , eventLink ) );
				// LabeledIntent carries each app's own label and icon so the chooser can show
				// them.
				targetedShareIntents.add( new LabeledIntent( intent , packageName , resolveInfo.loadLabel( pm ) , resolveInfo.icon ) );

			}

		}

		// When no installed app matches, nothing is started and the method returns without notice.
		if ( targetedShareIntents.size() > 0 ) {

			// The first target becomes the chooser's base intent, and the rest go in as initial
			// intents after the remove, so each target appears once.
			android.content.Intent chooserIntent = android.content.Intent.createChooser( targetedShareIntents.remove( 0 ) , context.getString( R.string.share_event ) );
			chooserIntent.putExtra( android.content.Intent.EXTRA_INITIAL_INTENTS , targetedShareIntents.toArray( new LabeledIntent[ targetedShareIntents.size() ] ) );

			context.startActivity( chooserIntent );

		}

	}

	public static String getUnmasked( final String string ) {

		final String result;

		// Strips the characters ( ) space - + . / and leaves everything else, letters included.
		// For example, "(11) 98765-4321" becomes "11987654321".
		result = string
			.replace( "(" , "" )
			.replace( ")" , "" )
			.replace( " " , "" )
			.replace( "-" , "" )
			.replace( "+" , "" )
			.replace( "." , "" )
			.replace( "/" , "" );

		return result;
	}

	public static boolean validatePhone( final String code , final String number ) {

		boolean result = false;

		if (code == null
				|| number == null) {
			return false;
		}

		// For code "55" the unmasked number must be two digits 1-9, then a digit 2-9, then 7 or 8
		// more digits, for 10 or 11 digits in all. Other codes only check that the raw length is 3
		// to 16, mask characters included.
		if ("55".equalsIgnoreCase(code)) {
			result = getUnmasked(number)
					.matches("^[1-9]{2}[2-9][0-9]{3,4}[0-9]{4}$");
		} else {

			result = number.length() >= 3 && number.length() <= 16;
		}

		return result;
	}

	public static boolean validateCPF( final String string ) {

		final boolean result;
		final String cpf;

		int vlrNum , auxNum , auxSoma , auxResto;

		vlrNum = 0;
		auxNum = 10;
		auxSoma = 0;
		auxResto = 0;

		// result stays true, and every failing path returns false early.
		result = true;

		if ( string == null ) {

			return false;

		}

		cpf = getUnmasked( string );

		// Repeated-digit strings such as 11111111111 pass the check-digit arithmetic, so they are
		// rejected here explicitly. Any length other than 11 after unmasking is rejected too.
		if (
			cpf.equals( "00000000000" ) ||
			cpf.equals( "11111111111" ) ||
			cpf.equals( "22222222222" ) ||
			cpf.equals( "33333333333" ) ||
			cpf.equals( "44444444444" ) ||
			cpf.equals( "55555555555" ) ||
			cpf.equals( "66666666666" ) ||
			cpf.equals( "77777777777" ) ||
			cpf.equals( "88888888888" ) ||
			cpf.equals( "99999999999" ) ||
			cpf.length() != 11
			) {

			return false;

		}

		try {

			// First check digit, weights 10 down to 2 over the first nine digits
			for ( int i = 0 ; i < 9 ; i++ ) {

				// Subtracting 48 maps '0'-'9' to 0-9. Other characters give other values, which
				// make the digits mismatch instead of throwing.
				vlrNum = ( cpf.charAt( i ) - 48 );
				vlrNum = vlrNum * auxNum;
				auxSoma = auxSoma + vlrNum;
				auxNum = auxNum - 1;

			}

			// Example: a sum of 162 gives 162 % 11 = 8 and 11 - 8 = 3, so the digit is '3'.
			// Remainders 0 and 1 give 11 and 10, which both map to 0.
			auxResto = 11 - ( auxSoma % 11 );

			if ( auxResto == 10 || auxResto == 11 ) {

				auxResto = 0;

			}

			char dig10 = (char) ( auxResto + 48 );

			vlrNum = 0;
			auxNum = 11;
			auxSoma = 0;

			// Second check digit, weights 11 down to 2 over the first ten digits
			for ( int i = 0 ; i < 10 ; i++ ) {

				vlrNum = ( cpf.charAt( i ) - 48 );
				vlrNum = vlrNum * auxNum;
				auxSoma = auxSoma + vlrNum;
				auxNum = auxNum - 1;

			}

			auxResto = 11 - ( auxSoma % 11 );

			if ( auxResto == 10 || auxResto == 11 ) {

				auxResto = 0;

			}

			char dig11 = (char) ( auxResto + 48 );
			char fdig10 = cpf.charAt( 9 );
			char fdig11 = cpf.charAt( 10 );

			// Both computed digits must equal the characters at positions 9 and 10.
			if (
				( dig10 != fdig10 ) ||
				( dig11 != fdig11 )
				) {

				return false;

			}

		}

		catch ( InputMismatchException erro ) {

			return false;

		}

		return result;
	}

	public static boolean validateBirthdate( final String string ) {

		final Calendar date;
		final String[] dateSplitted;

		int day , month , year , birthYear;

		// Expects day/month/year separated by slashes. A null string throws before any check runs.
		dateSplitted = string.split( "/" );

		if ( dateSplitted.length != 3 ) {

			return false;

		}

		date = Calendar.getInstance();
		year = date.get( Calendar.YEAR );

		try {

			birthYear = Integer.parseInt( dateSplitted[ 2 ] );
			day = Integer.parseInt( dateSplitted[ 0 ] );
			month = Integer.parseInt( dateSplitted[ 1 ] );

		}

		catch ( NumberFormatException e ) {

			return false;

		}

		// Day is only kept within 1-31, not checked against the month. A non-numeric year, day
		// or month returns false.
		if (
			day < 1 ||
			day > 31 ||
			month < 1 ||
			month > 12 ||
			birthYear < 1900 ||
			birthYear > year
			) {

			return false;

		}

		return true;
	}

	public static boolean validateCreditCardNumber( final String string ) {

		// The patterns, in order, are: 13 or 16 digits starting with 4; 16 digits starting 51-55;
		// 15 digits starting 34 or 37; 14 digits starting 300-305, 36 or 38; and 16 digits whose
		// first four are each 6, 3 or 2. Input must be bare digits because getUnmasked is not
		// applied.
		String[] regex = {
			"^4[0-9]{12}(?:[0-9]{3})?$",
			"^5[1-5][0-9]{14}$",
			"^3[47][0-9]{13}$",
			"^3(?:0[0-5]|[68][0-9])[0-9]{11}$",
			"^([6362]{4})([0-9]{12})$"
		};

		for ( String regEx : regex ) {

			if ( string.matches( regEx ) ) {

				return true;

			}

		}

		return false;
	}

	public static void hideKeyboard( final Activity activity ) {

		InputMethodManager inputManager = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE );
		// Hides the soft keyboard for the window that holds the activity's content view.
		inputManager.hideSoftInputFromWindow( activity.findViewById( android.R.id.content ).getWindowToken() , 0 );

	}

	public static String getFormattedCurrencyValue( final double value ) {

		// Formats to two decimals and swaps the dot for a comma, with no digit grouping. For
		// example, 1234.5 gives "R$ 1234,50".
		return "R$ " + String.format( "%.2f" , value ).replace( "." , "," );
	}

	public static long getDateToOrder( final String date , final String hour ) {

		final List<String> items;

		if ( date == null ) {

			return 0;

		}

		// Reverses day/month/year into year, month, day and appends the hour without colons.
		// Zero-padded dd/MM/yyyy and HH:mm input becomes a yyyyMMddHHmm number that sorts in time
		// order. Arrays.asList gives a fixed-size list, which reverse can still change in place.
		items = Arrays.asList( date.split( "/" ) );

		Collections.reverse( items );

		// A null hour throws, and non-digit parts throw NumberFormatException.
		return Long.valueOf( TextUtils.join( "" , items ) + hour.replace( ":" , "" ) );
	}

	public static String getMaskedPhone( final String code , final String number ) {

		final String result;
		result = getPhoneWithoutDDI(code , number);

		// Builds "+code " followed by the number as returned by getPhoneWithoutDDI.
		return String.format( Locale.getDefault() , "+%s %s" , code , result);
	}

	private static String getPhoneWithoutDDI(String code, String number) {
		// For code "55", the first two digits go in parentheses and the middle is replaced by a
		// literal XXXX, so "11987654321" becomes "(11) XXXX 4321". For other codes, all but the
		// last four characters become X, so "123456789" becomes "XXXXX 6789". Math.max keeps the
		// format width at least 1, and input with four or fewer digits does not match and comes
		// back unchanged.
		return Objects.equals(code, "55") ?
				(number.replaceFirst("(\\d{2})(\\d+)(\\d{4})", "($1) XXXX $3")) :
				number.replaceFirst("(\\d+)(\\d{4})",
						String.format("%0" + Math.max(1, number.toCharArray().length - 4) + "d", 0).replace("0", "X") + " $2"
				);
	}
}
