/*
 * Static checks on form input. Every check except isSame and containsSpecialChar returns false for
 * null or blank input, then matches the trimmed text against a regular expression.
 */
package com.brameria.tuode.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

	
	public static boolean isValidPassword(String password) {
		
		if(password==null || "".equals(password.trim())){
			return false;
		}
		
		String pNew = password.trim();
		
		// \w means ASCII letters, digits and underscore, so "abc_123" passes while "abc12", at 5
		// characters, fails.
		String pateString = "^\\w{6,14}$";
		Pattern pa = Pattern.compile(pateString);
		Matcher ma = pa.matcher(pNew);
		return ma.matches();

	}
	
	
	/**
	 * a must not be null; a null b gives false.
	 */
	public static boolean isSame(String a, String b){
		
		return a.equals(b);
		
	}

	public static boolean isValidPhone(String phone) {
		if(phone==null || "".equals(phone.trim())){
			return false;
		}
		
		String newPhone = phone.trim();
		
		// Eleven digits: 1, then 3, 5, 7 or 8, then nine more digits.
		String pateString = "^1[3578][0-9]{9}$";
		Pattern pa = Pattern.compile(pateString);
		Matcher ma = pa.matcher(newPhone);
		return ma.matches();
	}
	
	
	public static boolean isValidChineseName(String name) {

		if (name == null || "".equals(name.trim())) {
			return false;
		}

		String newName = name.trim();

		// Two to ten characters from the CJK unified ideograph range U+4E00 to U+9FA5.
		String regex = "[\u4e00-\u9fa5]{2,10}";

		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(newName);
		return ma.matches();

	}
	
	
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null || "".equals(idCard.trim())) {
			return false;
		}
		
		String name = idCard.trim();
		
		// matches() needs the whole string to fit one branch: 15 digits, or 17 digits followed by
		// a digit or X in either case.
		String regex = "^\\d{15}|\\d{17}[0-9Xx]$";
		
		Pattern pa = Pattern.compile(regex);
		Matcher ma = pa.matcher(name);
		
		boolean flag = ma.matches();
		
		// 18-digit numbers carry a weighted mod-11 check character at the end
		if(flag && name.length() == 18){
			
			int factor[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
			char[] cardArr = name.toCharArray();
			int sum=0;
			char lastChar='1';
			// Only the first 17 characters, all digits by the regex, are weighted; the sum modulo
			// 11 picks the expected last character, for example remainder 2 expects X.
			for (int i = 0; i < cardArr.length-1; i++) {
				sum +=factor[i]* Integer.parseInt(String.valueOf(cardArr[i]));
			}
			
			int remNum = sum%11;
			switch (remNum) {
			case 0:
				lastChar = '1';
				break;
			case 1:
				lastChar = '0';
				break;
			case 2:
				lastChar = 'X';
				break;
			case 3:
				lastChar = '9';
				break;
			case 4:
				lastChar = '8';
				break;
			case 5:
				lastChar = '7';
				break;
			case 6:
				lastChar = '6';
				break;
			case 7:
				lastChar = '5';
				break;
			case 8:
				lastChar = '4';
				break;
			case 9:
				lastChar = '3';
				break;
			case 10:
				lastChar = '2';
				break;
			default:
				break;
			}
			
			// The comparison ignores case, so a trailing x is accepted where X is expected.
			if(!(""+name.charAt(17)).equalsIgnoreCase(""+lastChar)){
				return false;
			}
		}
		
		return flag;
	}
	
	
	/**
	 * find() reports a match anywhere, so one listed punctuation mark, newline or tab is enough;
	 * str must not be null.
	 */
	public static boolean containsSpecialChar(String str){
		String all = "[~!@#$%^&*<>/\\:?<>|\"\n\t]";
		Pattern pa = Pattern.compile(all);
		Matcher ma = pa.matcher(str);
		boolean flag = ma.find();
		
		return flag; 
	}
	
}
