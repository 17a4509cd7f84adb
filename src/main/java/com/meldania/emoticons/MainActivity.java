/*
 * Builds the main screen by stacking an optional ad banner above the inflated activity_main
 * content in a vertical LinearLayout, then attaches an ImageAdapter to the gallery. The menu's
 * save and share items both act on that same adapter, so onCreate must have set up the gallery
 * before any menu item is chosen. The free or pro flag in TypeVersion decides whether the banner
 * is created here and whether it is destroyed later.
 */
package com.meldania.emoticons;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;

import com.meldania.emoticons.admob.Banner;
import com.meldania.emoticons.version.TypeVersion;

/**
 * Clase principal de la aplicación
 */
public class MainActivity extends Activity {

	private Gallery gallery;
	
	private Activity context;
	
	private LayoutInflater inflaterContenido;
	private View childLayoutContenido;
	
	/**
	 * Atributos para la versión PRO y FREE
	 */
	private LinearLayout lLayoutPrincipal;
	private Banner banner;
	
	private Resources res;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        res 	 = getResources(); 
        context  = this;
        
        
        lLayoutPrincipal = new LinearLayout(this);
        lLayoutPrincipal.setOrientation(LinearLayout.VERTICAL);
        

		// Only the free version gets a banner. If cargarBanner fails it returns null, and the
		// content is shown without the banner.
		if(TypeVersion.bVerdsionPro == false){
			banner = new Banner();	
			LinearLayout lLayoutBanner = banner.cargarBanner(this);
			if(lLayoutBanner != null){
				lLayoutPrincipal.addView(lLayoutBanner);
			}
		}
		

        /**
         * Inflater para el layout donde estan los controles principales
         */
        inflaterContenido  = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        childLayoutContenido = inflaterContenido.inflate(R.layout.activity_main, findViewById(R.layout.activity_main));
        // FILL_PARENT in both directions makes the content fill the outer layout's width and
        // height.
        childLayoutContenido.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        lLayoutPrincipal.addView(childLayoutContenido);
        
		// The outer layout becomes the content view. The gallery lookup below depends on this call
		// having been made first.
		setContentView(lLayoutPrincipal);
        
        gallery = findViewById(R.id.gallery);

        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
 
            // Item clicks are accepted but do nothing.
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
               
            }
        });
    }

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
	
	@Override
	public void onDestroy(){
		// This check mirrors the one in onCreate, so destroy is called only on a banner that
		// onCreate created.
		if(TypeVersion.bVerdsionPro == false){
			banner.destroy();
		}
		super.onDestroy();
	}
	
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	
    	boolean resultado = true;
        
        // Menu ids are resolved by name at runtime. Both actions cast the gallery's adapter to
        // ImageAdapter and pass it the context and resources.
        if ( item.getItemId() == res.getIdentifier("menu_savesd", "id", getPackageName())) {
        	((ImageAdapter) gallery.getAdapter()).saveOnSd(context,res);
        }else if ( item.getItemId() == res.getIdentifier("menu_share", "id", getPackageName())) {
        	((ImageAdapter) gallery.getAdapter()).sendImage(context,res);
        }else{
        	// Any other item falls through to the default handling, and its result is returned.
        	resultado = super.onOptionsItemSelected(item);
        }

        return resultado;
    }
	
	
}
