/*
 * Supplies the 24 bundled emoticon drawables to a Gallery as image views, and exports the one
 * currently selected. saveOnSd finds the Gallery in the given Activity and maps its selected
 * position through mImageIds. It writes that drawable as a PNG in external storage and toasts the
 * path or the error. sendImage calls it and opens a share chooser only when a file came back.
 */
package com.meldania.emoticons;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Adaptador de la galería con los emoticonos
 */
public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private int mGalleryItemBackground;

	/**
	 * Positions index this array directly, so getItem, getView and saveOnSd map one position to
	 * the same drawable, and this order is the gallery order.
	 */
	private Integer[] mImageIds = {
			R.drawable.img_01, R.drawable.img_02, R.drawable.img_03, R.drawable.img_04,
			R.drawable.img_05, R.drawable.img_06, R.drawable.img_07, R.drawable.img_08,
			R.drawable.img_09, R.drawable.img_10, R.drawable.img_11, R.drawable.img_12,
			R.drawable.img_13, R.drawable.img_14, R.drawable.img_15, R.drawable.img_16,
			R.drawable.img_17, R.drawable.img_18, R.drawable.img_19, R.drawable.img_20,
			R.drawable.img_21, R.drawable.img_22, R.drawable.img_23, R.drawable.img_24 };

	public ImageAdapter(Context c) {
		mContext = c;
		// Reads the theme's galleryItemBackground through the HelloGallery styleable, with 0 when
		// it is unset; the TypedArray is recycled once read.
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.HelloGallery);
		mGalleryItemBackground = attr.getResourceId(R.styleable.HelloGallery_android_galleryItemBackground, 0);
		attr.recycle();
	}

	public int getCount() {
		return mImageIds.length;
	}

	public Object getItem(int position) {
		return mImageIds[position];
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(mImageIds[position]);
		// Every cell is a fixed 150x150, and FIT_CENTER keeps each emoticon's aspect ratio inside
		// it.
		imageView.setLayoutParams(new Gallery.LayoutParams(150, 150));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setBackgroundResource(mGalleryItemBackground);
		return imageView;
	}

	/**
	 * Guarda en la SD el emoticono seleccionado en la galería; devuelve el fichero, o null si falla
	 */
	public File saveOnSd(Activity context, Resources res) {
		Gallery gallery = context.findViewById(R.id.gallery);
		int id = mImageIds[gallery.getSelectedItemPosition()];
		// Example: position 4 gives R.drawable.img_05, so the file is img_05.png in the storage
		// root, and FileOutputStream truncates any earlier export of it.
		File file = new File(Environment.getExternalStorageDirectory(), res.getResourceEntryName(id) + ".png");
		String mensaje = file.getPath();
		// The stream is closed even if writing fails, and an IOException from opening or closing
		// turns the result into null.
		try (FileOutputStream out = new FileOutputStream(file)) {
			BitmapFactory.decodeResource(res, id).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			mensaje = e.getMessage();
			file = null;
		}
		// The toast shows in both outcomes.
		Toast.makeText(context, mensaje, Toast.LENGTH_LONG).show();
		return file;
	}

	/**
	 * Guarda el emoticono seleccionado y lo comparte como imagen
	 */
	public void sendImage(Activity context, Resources res) {
		File file = saveOnSd(context, res);
		// Null means the save failed and its error was already toasted, so nothing is shared.
		if (file != null) {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/png");
			// The stream extra is a file Uri pointing at the exported PNG.
			share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
			context.startActivity(Intent.createChooser(share, res.getString(R.string.txt_share)));
		}
	}

}
