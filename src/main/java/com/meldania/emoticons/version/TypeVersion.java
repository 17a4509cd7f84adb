package com.meldania.emoticons.version;

/**
 * Clase para indicar la versión de la aplicación 
 */
public class TypeVersion {

	/**
	 * False means free version: MainActivity adds and later destroys a banner.
	 */
	public static boolean bVerdsionPro = false;
	
}
