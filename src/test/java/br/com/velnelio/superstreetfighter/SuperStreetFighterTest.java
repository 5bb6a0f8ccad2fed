/*
 * Robolectric tests that drive the activity only through its sound list and character grid. setUp
 * gives every media source a duration, records each MediaPlayer the activity creates and builds a
 * resumed activity. The helpers read the names the list would show, the drawable the background
 * was loaded from and a player's state by creation order. The tests check the start screen,
 * choosing and randomising characters, play and stop toggling, release on finish, and the
 * long-press dialog that copies a sound to external storage and registers it in MediaStore.
 */
package br.com.velnelio.superstreetfighter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowMediaPlayer.State.END;
import static org.robolectric.shadows.ShadowMediaPlayer.State.STARTED;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Environment;
import android.provider.MediaStore.Audio.Media;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuperStreetFighterTest {

	private SuperStreetFighter activity;
	private ListView lista;
	private GridView grid;
	/**
	 * Players are stored in creation order, so estado(0) is the first player the activity made.
	 */
	private List<MediaPlayer> players = new ArrayList<>();

	@Before
	public void setUp() {
		// As a phone's decoder would, the host is told what the media is.
		ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// setup() runs create, start and resume, so the views exist and are laid out before any
		// test touches them.
		activity = Robolectric.buildActivity(SuperStreetFighter.class).setup().get();
		lista = activity.findViewById(R.id.listaaudio);
		grid = activity.findViewById(R.id.gridView);
	}

	private List<String> nomesNaLista() {
		List<String> nomes = new ArrayList<>();
		for (int i = 0; i < lista.getCount(); i++) {
			// This builds a fresh row for each position instead of reading on-screen children,
			// which counts rows that are not laid out. The cast requires the row layout's root to
			// be the TextView itself.
			nomes.add(((TextView) lista.getAdapter().getView(i, null, lista)).getText().toString());
		}
		return nomes;
	}

	private int fundo() {
		return shadowOf(activity.findViewById(R.id.listaLayout).getBackground()).getCreatedFromResId();
	}

	@Test
	public void startsOnMainSoundsCharacterGridAndMainBackground() throws Exception {
		assertEquals(Arrays.asList("main_1.ogg", "main_2.ogg"), nomesNaLista());
		// Matching the asset folder listing ties the list's order to the folder's own order.
		assertEquals(Arrays.asList(activity.getAssets().list("main")), nomesNaLista());
		assertEquals(18, grid.getCount());
		// Position 5 holds the random picture among the 18 cells.
		ImageView random = (ImageView) grid.getAdapter().getView(5, null, grid);
		assertEquals(R.drawable.select_player_random, shadowOf(random.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.background_main, fundo());
	}

	private void tocar(int posicao) {
		lista.performItemClick(null, posicao, posicao);
	}

	private ShadowMediaPlayer.State estado(int player) {
		return shadowOf(players.get(player)).getState();
	}

	@Test
	public void gridButtonsChooseCharacterAndHomeGoesBack() {
		// Position 17 picks the M. Bison sounds, and position 0 later returns to the main ones.
		grid.performItemClick(null, 17, 17);
		assertEquals(Arrays.asList("mbison_1.ogg", "mbison_2.ogg"), nomesNaLista());
		assertEquals(R.drawable.background_mbison, fundo());
		tocar(1);
		assertEquals(STARTED, estado(0));

		grid.performItemClick(null, 0, 0);
		assertEquals(Arrays.asList("main_1.ogg", "main_2.ogg"), nomesNaLista());
		assertEquals(R.drawable.background_main, fundo());
	}

	@Test
	public void randomReachesEveryCharacterAndNeverHomeOrItself() {
		Set<Integer> fundos = new HashSet<>();
		// If each pick were uniform over 16 characters, the chance that 500 taps miss one is about
		// 16·(15/16)^500, roughly 1.6e-13.
		for (int i = 0; i < 500; i++) {
			grid.performItemClick(null, 5, 5);
			fundos.add(fundo());
		}
		// background_main is absent, so a random pick must never land on the home screen.
		assertEquals(new HashSet<>(Arrays.asList(R.drawable.background_ryu, R.drawable.background_honda,
				R.drawable.background_blanka, R.drawable.background_guile, R.drawable.background_thawk,
				R.drawable.background_feilong, R.drawable.background_balrog, R.drawable.background_sagat,
				R.drawable.background_ken, R.drawable.background_chunli, R.drawable.background_zangief,
				R.drawable.background_dhalsim, R.drawable.background_cammy, R.drawable.background_deejay,
				R.drawable.background_vega, R.drawable.background_mbison)), fundos);
	}

	@Test
	public void tapPlaysSecondTapStopsThirdPlaysAgainOtherSoundSwitches() {
		tocar(0);
		assertEquals(STARTED, estado(0));
		// A second tap on the playing sound ends that player rather than pausing it.
		tocar(0);
		assertEquals(END, estado(0));
		// Playing again needs a new player, so this one is index 1.
		tocar(0);
		assertEquals(STARTED, estado(1));
		tocar(1);
		assertEquals(END, estado(1));
		// Tapping another sound ends the current player and creates a third, which gives three in
		// total.
		assertEquals(STARTED, estado(2));
		assertEquals(3, players.size());
	}

	@Test
	public void leavingReleasesThePlayer() {
		tocar(0);
		// Only finishing is requested, yet the player must already be in the END state afterwards.
		activity.finish();
		assertEquals(END, estado(0));
	}

	@Test
	public void longPressSetsSoundAsRingtoneNotificationOrAlarm() throws Exception {
		String[] pastas = { "ringtones", "notifications", "alarms" };
		String[] flags = { Media.IS_RINGTONE, Media.IS_NOTIFICATION, Media.IS_ALARM };
		int[] tipos = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM };
		String[] avisos = { "Phone ringtone changed.", "Notification ringtone changed.", "Alarm ringtone changed." };
		byte[] som = activity.getAssets().open("main/main_2.ogg").readAllBytes();
		List<ShadowContentResolver.InsertStatement> inseridos = shadowOf(activity.getContentResolver()).getInsertStatements();

		// Choices 0 to 2 are Ringtone, Notification and Alarm, and 3 is Exit.
		for (int escolha = 0; escolha < 4; escolha++) {
			// Child 1 is the main_2.ogg row, which needs the list to have been laid out.
			lista.getChildAt(1).performLongClick();
			AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Set as:", shadowOf(dialogo).getTitle());
			assertEquals(Arrays.asList("Ringtone", "Notification", "Alarm", "Exit"), Arrays.asList(shadowOf(dialogo).getItems()));
			shadowOf(dialogo).clickOnItem(escolha);
			if (escolha == 3) {
				// Exit must insert nothing, so the count stays at the three earlier inserts.
				assertEquals(3, inseridos.size());
				break;
			}
			// The copy goes to external storage under media/audio/, in the folder for the chosen
			// type.
			File copia = new File(Environment.getExternalStorageDirectory(), "media/audio/" + pastas[escolha] + "/main_2.ogg");
			assertArrayEquals(som, Files.readAllBytes(copia.toPath()));
			ContentValues valores = inseridos.get(escolha).getContentValues();
			assertEquals(copia.getAbsolutePath(), valores.getAsString(Media.DATA));
			// The title is the file name without its extension.
			assertEquals("main_2", valores.getAsString(Media.TITLE));
			assertEquals("audio/ogg", valores.getAsString(Media.MIME_TYPE));
			assertEquals(som.length, (long) valores.getAsLong(Media.SIZE));
			assertEquals("Super Street Fighter", valores.getAsString(Media.ARTIST));
			// Only the flag for the choice is true. For example, choice 1 sets IS_NOTIFICATION
			// true and the other two false.
			for (int flag = 0; flag < 3; flag++) {
				assertEquals(flag == escolha, valores.getAsBoolean(flags[flag]));
			}
			// The host numbers the inserted rows 1, 2, 3.
			assertEquals(ContentUris.withAppendedId(inseridos.get(escolha).getUri(), escolha + 1),
					RingtoneManager.getActualDefaultRingtoneUri(activity, tipos[escolha]));
			assertEquals(avisos[escolha], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void setAsReportsFailureAndSetsNothingWhenTheCopyCannotBeWritten() throws Exception {
		File audio = new File(Environment.getExternalStorageDirectory(), "media/audio");
		audio.mkdirs();
		// A file where the ringtones folder should be: the copy cannot be written.
		new File(audio, "ringtones").createNewFile();
		lista.getChildAt(1).performLongClick();
		// Item 0 chooses Ringtone, whose folder is blocked by the file above.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, shadowOf(activity.getContentResolver()).getInsertStatements().size());
		// When the copy fails, the default ringtone must stay unset, not point at a missing file.
		assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
		assertEquals("Could not save the sound.", ShadowToast.getTextOfLatestToast());
	}
}
