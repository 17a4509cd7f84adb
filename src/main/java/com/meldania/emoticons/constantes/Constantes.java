package com.meldania.emoticons.constantes;

/**
 * Clase para agregar las constantes de la aplicación
 */
public class Constantes {

	/**
	 * Atributos de las publicidad de Google
	 */	
	public static String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
}
