package com.meldania.emoticons.admob;

import android.app.Activity;
import android.widget.LinearLayout;

import com.meldania.emoticons.constantes.Constantes;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * Clase para la gestión de la de Banner de Google Admob
 */
public class Banner {

	private AdView adView;
	private LinearLayout lLayoutPublicidad; 

	
	/**
	 * Returns null when building or loading the ad throws.
	 */
	public LinearLayout cargarBanner(Activity context){
				
		try{	
			adView = new AdView(context, AdSize.BANNER, Constantes.MY_AD_UNIT_ID);
			
			lLayoutPublicidad = new LinearLayout(context) ;
			
			lLayoutPublicidad.addView(adView);
			
			adView.loadAd(new AdRequest());
			
		}catch(Exception e){
			lLayoutPublicidad = null;
		}
		
		return lLayoutPublicidad;
	}

	/**
	 * Does nothing when cargarBanner could not create adView.
	 */
	public void destroy(){
		if(adView != null){
			adView.destroy();
		}
	}
	
	public void newAdRequest(){
		adView.loadAd(new AdRequest());
	}
	
}
