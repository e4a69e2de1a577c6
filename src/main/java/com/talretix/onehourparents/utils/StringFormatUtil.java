package com.talretix.onehourparents.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

public class StringFormatUtil {
	/**
	 * double 类型转换为 String 如果小数点后为0不显示
	 * 例如 25.0-->25 25.1-->25.10
	 * @param d
	 * @return
	 */
	public static String moneyToStr(double d){
		// Double.toString gives a fraction part, e.g. 25.0 -> "25" and 25.1 -> "25.10". In
		// exponent form, 1.0E7 has fraction "0E7" and goes to %.2f -> "10000000.00". String.format
		// uses the default locale's decimal separator.
		String str = Double.toString(d);
		if(str.contains(".")){
			if(str.split("\\.")[1].matches("0+")){
				str= str.split("\\.")[0]; 
			}else{
				str = String.format("%.2f", d);
			}
		}
		return str;
	}
	/**
	 * price float类型转换为 String 如果小数点后为0不显示
	 * 例如 25.0-->25 25.10-->25.10
	 * @param d
	 * @return
	 */
	public static String moneyFloatToStr(float d){
		String str = Float.toString(d);
		if(str.contains(".")){
			// Float.toString switches to exponent form from 1.0E7 up. Then the fraction part is
			// "0E7", which does not match and goes to %.2f.
			if(str.split("\\.")[1].matches("0+")){
				str= str.split("\\.")[0]; 
			}else{
				str = String.format("%.2f", d);
			}
		}
		return str;
	}
	/**
	 * double 类型课次转为String 保留1位小数，小数点后为0不显示
	 * @param keCi
	 * @return
	 */
	public static String keciToStr(double keCi){
		String str = Double.toString(keCi);
		if(str.contains(".")){
			if(str.split("\\.")[1].matches("0+")){
				str= str.split("\\.")[0]; 
			}else{
				str = String.format("%.1f", keCi);
			}
		}
		return str;
	}
	
	/**
	 * double类型转为String 1位小数
	 */
	public static String priceTo1fStr(double keCi){
		return String.format("%.1f", keCi);
	}	
	/**
	 * double类型转为String 2位小数
	 */
	public static String priceTo2fStr(double keCi){
		return String.format("%.2f", keCi);
	}
	
	
	/**
	 * 将字符串金额四舍五入保留point位小数，空字符串按0处理
	 * @return
	 */
	public static BigDecimal remainPoint(String money,int point){
			// Null or empty input counts as 0. Non-numeric text throws NumberFormatException.
			// Rounds half up: "2.345" with point 2 gives 2.35.
			BigDecimal mBigDecimal=new BigDecimal(TextUtils.isEmpty(money)?"0":money);
			return	mBigDecimal.setScale(point, BigDecimal.ROUND_HALF_UP);
	}
	
}
