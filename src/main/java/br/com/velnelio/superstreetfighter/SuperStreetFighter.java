/*
 * An activity that plays bundled audio clips and can copy one out to serve as the phone's
 * ringtone, notification or alarm sound. A grid of character tiles picks an asset folder:
 * menuSelecionado sets nomePasta and a background, and defineLista fills the list with that
 * folder's file names. A tap on a list item goes through resetPlayer and startPlayer, which open
 * nomePasta + "/" + name from the assets. A long press goes through mostrarMensagem to
 * defineRingtone, which copies the asset to external storage, adds it to the MediaStore and sets
 * it as the chosen default. The player is released from finish and onDestroy.
 */
package br.com.velnelio.superstreetfighter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

public class SuperStreetFighter extends Activity {

	ListView lista;
	GridView grid;
	LinearLayout bkg;
	/**
	 * Asset folder shown at the moment; startPlayer and defineRingtone both build asset paths from
	 * it, so it must match what the list displays.
	 */
	String nomePasta = "main";

	private MediaPlayer player;

	/**
	 * Tile order is the position contract for menuSelecionado: index i here must match case i
	 * there, e.g. index 10 is the Ken tile and case 10 loads the "ken" folder.
	 */
	private int[] listaBotoes = { R.drawable.select_player_home, R.drawable.select_player_ryu,
			R.drawable.select_player_honda, R.drawable.select_player_blanka,
			R.drawable.select_player_guile, R.drawable.select_player_random,
			R.drawable.select_player_thawk, R.drawable.select_player_feilong,
			R.drawable.select_player_balrog, R.drawable.select_player_sagat,
			R.drawable.select_player_ken, R.drawable.select_player_chunli,
			R.drawable.select_player_zangief, R.drawable.select_player_dhalsim,
			R.drawable.select_player_cammy, R.drawable.select_player_deejay,
			R.drawable.select_player_vega, R.drawable.select_player_mbison };
	
	/**
	 * Working name used only inside defineRingtone, which sets it back to null on both of its
	 * exits.
	 */
	String nomeArquivo = null;
	/**
	 * Name of the clip last started, kept so that tapping that item again stops playback instead
	 * of restarting it.
	 */
	String nomeArquivoPlayer = null;

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.main);
		// Must run before the listeners below, because defineLista is what assigns the lista
		// field; later calls only swap the adapter, so these listeners stay attached.
		defineLista("main");
		defineBackground(R.drawable.background_main);
		/**
		 * set Listener listView
		 */

		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int posicao, long id) {
				// Init Player
				resetPlayer();
				startPlayer(parent, posicao);
			}
		});
		lista.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				mostrarMensagem(parent, position);
				// Returning false reports the long press as not consumed.
				return false;	
			}
		});
		
		/**
		 * set Listener gridView
		 */
		this.grid = findViewById(R.id.gridView);
		// The wrap-content params are handed to the adapter together with the tile drawables.
		this.grid.setAdapter(new AdapterGridView(this, this.listaBotoes,
				new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,
						AbsListView.LayoutParams.WRAP_CONTENT)));
		this.grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int posicao, long id) {
				menuSelecionado(posicao);
			}

		});
	}

	protected void menuSelecionado(int posicao) {
		int resid = R.drawable.background_main;
		// Position 5 is the random tile and is replaced before the switch, so it never reaches a
		// case of its own.
		if (posicao == 5) {
			posicao = gerarRandom();
		}

		switch (posicao) {
		case 0:
			nomePasta = "main";
			resid = R.drawable.background_main;
			break;
		case 1:
			nomePasta = "ryu";
			resid = R.drawable.background_ryu;
			break;
		case 2:
			nomePasta = "honda";
			resid = R.drawable.background_honda;
			break;
		case 3:
			nomePasta = "blanka";
			resid = R.drawable.background_blanka;
			break;
		case 4:
			nomePasta = "guile";
			resid = R.drawable.background_guile;
			break;
		case 6:
			nomePasta = "thawk";
			resid = R.drawable.background_thawk;
			break;
		case 7:
			nomePasta = "feilong";
			resid = R.drawable.background_feilong;
			break;
		case 8:
			nomePasta = "balrog";
			resid = R.drawable.background_balrog;
			break;
		case 9:
			nomePasta = "sagat";
			resid = R.drawable.background_sagat;
			break;
		case 10:
			nomePasta = "ken";
			resid = R.drawable.background_ken;
			break;
		case 11:
			nomePasta = "chunli";
			resid = R.drawable.background_chunli;
			break;
		case 12:
			nomePasta = "zangief";
			resid = R.drawable.background_zangief;
			break;
		case 13:
			nomePasta = "dhalsim";
			resid = R.drawable.background_dhalsim;
			break;
		case 14:
			nomePasta = "cammy";
			resid = R.drawable.background_cammy;
			break;
		case 15:
			nomePasta = "deejay";
			resid = R.drawable.background_deejay;
			break;
		case 16:
			nomePasta = "vega";
			resid = R.drawable.background_vega;
			break;
		case 17:
			nomePasta = "mbison";
			resid = R.drawable.background_mbison;
			break;

		// An unmatched position leaves nomePasta unchanged but still sets the main background.
		default:
			break;
		}
		defineLista(nomePasta);
		defineBackground(resid);
	}

	protected void mostrarMensagem(final AdapterView<?> parent, final int position) {
		AlertDialog.Builder mensagem = new AlertDialog.Builder(this);
		// Indexes 0 to 2 each map to one storage subfolder and exactly one true flag; "Exit" falls
		// through to default and does nothing.
		final CharSequence[] lista = {"Ringtone","Notification","Alarm","Exit"};
		
		mensagem.setTitle("Set as:");
		mensagem.setItems(lista, new DialogInterface.OnClickListener(){
			
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
				case 0:
					 defineRingtone("ringtones", parent, position, true, false, false);
					break;
				case 1:
					 defineRingtone("notifications", parent, position, false, true, false);	
					 break;
				case 2:
					 defineRingtone("alarms", parent, position, false, false, true);
					 break;
				default:
					break;
					
				}	
			}
		});
		mensagem.show();
	}

	// Retirar o 5 e o 0
	private int gerarRandom() {
		// nextInt(18) returns 0 to 17. Redrawing on 0 and 5 leaves 1 to 4 and 6 to 17 as possible
		// results.
		int posicao = new Random().nextInt(18);
		// Each draw is redrawn with chance 2/18, so the recursion is almost always shallow.
		if (posicao == 5 || posicao == 0) {
			return gerarRandom();
		}
		return posicao;
	}

	private void defineBackground(int resid) {
		bkg = findViewById(R.id.listaLayout);
		bkg.setBackgroundResource(resid);
	}

	private ListView defineLista(String pasta) {
		lista = findViewById(R.id.listaaudio);
		String[] listItem = null;
		try {
			// If listing fails, listItem stays null and null is what the adapter receives.
			listItem = getAssets().list(pasta);
		} catch (IOException e) {
			e.printStackTrace();
		}
		lista.setAdapter(new AdapterListView(this, listItem));
		return lista;
	}

	public void resetPlayer() {
		// The null check lets this be called repeatedly, e.g. from the tap handler, finish and
		// onDestroy in turn.
		if (player != null) {
			player.stop();
			player.release();
			// Clearing the field marks that no player is held, so later calls skip the stop and
			// release.
			player = null;
		}
	}

	protected void startPlayer(AdapterView<?> parent, int position) {

		// The != compares String references, not their text; the else branch runs only when the
		// same object comes back.
		if (nomeArquivoPlayer != parent.getItemAtPosition(position)) {
			player = new MediaPlayer();
			nomeArquivoPlayer = (String) parent.getItemAtPosition(position);
			try {
				AssetFileDescriptor afd = getAssets().openFd(
						nomePasta + "/" + nomeArquivoPlayer);
				player.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				// The descriptor can be closed once setDataSource has taken its offset and length.
				afd.close();
				// prepare is synchronous, so start runs only after loading has finished.
				player.prepare();
				player.start();
			} catch (IllegalArgumentException e) {
			} catch (IllegalStateException e) {
			} catch (IOException e) {
			}
		} else {
			resetPlayer();
			nomeArquivoPlayer = null;
		}
	}
	
	
	public void defineRingtone(String tipo,AdapterView<?> parent, int position,
			boolean ringtone, boolean notification, boolean alarm) {
		
		nomeArquivo = (String) parent.getItemAtPosition(position);
		final File newSoundFile = new File(Environment
				.getExternalStorageDirectory()
				+ "/media/audio/"+tipo, nomeArquivo);

		final ContentResolver mCr = getContentResolver();

		AssetFileDescriptor soundFile = null;
		try {
			soundFile = getAssets().openFd(
					nomePasta + "/" + nomeArquivo);
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		// Creates the tipo subfolder if absent, since FileOutputStream does not create
		// directories.
		newSoundFile.getParentFile().mkdirs();
		// Closing fis also closes soundFile's descriptor; both streams close when the copy fails.
		try (FileInputStream fis = soundFile.createInputStream();
				FileOutputStream fos = new FileOutputStream(newSoundFile)) {
			// Copies in 1024-byte chunks until read returns -1; a 2500-byte asset is written as
			// 1024, 1024 and 452 bytes.
			byte[] readData = new byte[1024];
			int i = fis.read(readData);

			while (i != -1) {
				fos.write(readData, 0, i);
				i = fis.read(readData);
			}

			fos.close();
		} catch (IOException io) {
			// A missing or partial copy is neither registered nor set as a default.
			newSoundFile.delete();
			nomeArquivo = null;
			Toast.makeText(this, "Could not save the sound.", Toast.LENGTH_SHORT).show();
			return;
		}

		final ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, newSoundFile.getAbsolutePath());
		// The title is the text before the first dot, e.g. "abc.ogg" gives "abc"; a name with no
		// dot is kept whole.
		values.put(MediaStore.MediaColumns.TITLE, nomeArquivo.split("\\.")[0]);
		// The MIME type is fixed, whatever the file's extension.
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.MediaColumns.SIZE, newSoundFile.length());
		values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
		values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtone);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, notification);
		values.put(MediaStore.Audio.Media.IS_ALARM, alarm);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);

		// The path determines whether the row goes into the internal or the external audio table.
		final Uri uri = MediaStore.Audio.Media.getContentUriForPath(newSoundFile
				.getAbsolutePath());

		// The returned row URI is what gets set as the default below.
		Uri newUri = mCr.insert(uri, values);

		// mostrarMensagem sets only one flag, so exactly one branch of this chain runs per call.
		if (ringtone) {
			RingtoneManager.setActualDefaultRingtoneUri(
					getApplicationContext(), RingtoneManager.TYPE_RINGTONE,
					newUri);
			Toast.makeText(this, "Phone ringtone changed.", Toast.LENGTH_SHORT)
					.show();
		} else if (notification) {
			RingtoneManager.setActualDefaultRingtoneUri(
					getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION,
					newUri);
			Toast.makeText(this, "Notification ringtone changed.",
					Toast.LENGTH_SHORT).show();
		} else if (alarm) {
			RingtoneManager.setActualDefaultRingtoneUri(
					getApplicationContext(), RingtoneManager.TYPE_ALARM, newUri);
			Toast.makeText(this, "Alarm ringtone changed.", Toast.LENGTH_SHORT)
					.show();
		}
		nomeArquivo = null;
	}

	/**
	 * Metodo ao sair do app: realiza liberação do mediaPlayer
	 * para q o audio não continue a ser tocado
	 */
	@Override
	public void finish() {
		resetPlayer();
		super.finish();
	}

	// Also released when the system destroys the activity without finish, as on rotation.
	@Override
	protected void onDestroy() {
		// After finish has already released the player, this call finds it null and does nothing.
		resetPlayer();
		super.onDestroy();
	}

}
