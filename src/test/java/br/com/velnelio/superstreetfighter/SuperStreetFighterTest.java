package br.com.velnelio.superstreetfighter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuperStreetFighterTest {

	private SuperStreetFighter activity;
	private ListView lista;
	private GridView grid;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(SuperStreetFighter.class).setup().get();
		lista = activity.findViewById(R.id.listaaudio);
		grid = activity.findViewById(R.id.gridView);
	}

	private List<String> nomesNaLista() {
		List<String> nomes = new ArrayList<>();
		for (int i = 0; i < lista.getCount(); i++) {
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
		assertEquals(Arrays.asList(activity.getAssets().list("main")), nomesNaLista());
		assertEquals(18, grid.getCount());
		ImageView random = (ImageView) grid.getAdapter().getView(5, null, grid);
		assertEquals(R.drawable.select_player_random, shadowOf(random.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.background_main, fundo());
	}
}
