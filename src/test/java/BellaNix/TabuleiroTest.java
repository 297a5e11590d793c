/*
 * Tests the board's game rules with no network. Each test builds a Tabuleiro through partida,
 * which registers the local player and starts a match. It then checks the text each action
 * returns, where the empty string means success, along with the points, positions and messages
 * that follow. Helpers move a character straight on the board and pick a local spell, so spells
 * can be aimed at chosen squares. The last test drives two boards, one per side, and hands each
 * Jogada from one to the other.
 */
package BellaNix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TabuleiroTest {

	/**
	 * Refusal texts are compared by equality, so they must match the game's strings character for
	 * character.
	 */
	static final String SEM_PARTIDA = "NÃ£o hÃ¡ partida em andamento.";
	static final String OUTRO_TURNO = "NÃ£o Ã© o seu turno.";
	static final String OBSTACULO = "HÃ¡ um obstaculo na posiÃ§Ã£o.";

	/** The local player, Ana, against Beto; ordem 1 puts Ana at row 0, column 0 with the first turn. */
	static Tabuleiro partida(boolean anaMaga, int ordem, boolean betoMago) {
		Tabuleiro tabuleiro = new Tabuleiro();
		tabuleiro.novoJogadorLocal("Ana", anaMaga);
		tabuleiro.iniciarNovaPartida("Beto", ordem, betoMago);
		return tabuleiro;
	}

	/**
	 * Clears the square the character now stands on, then puts it on the target, so it is not left
	 * on two squares.
	 */
	static Personagem colocar(Tabuleiro tabuleiro, Personagem personagem, int linha, int coluna) {
		tabuleiro.informarPosicao(personagem).definirOcupante(null);
		tabuleiro.obterPosicao(linha, coluna).definirOcupante(personagem);
		return personagem;
	}

	/**
	 * Spells of the local player by index; with a Mago, index 0 damages, 1 heals and 2 adds
	 * movement points.
	 */
	static Feitico feitico(Tabuleiro tabuleiro, int indice) {
		return tabuleiro.informarJogadorLocal().informarFeiticos()[indice];
	}

	@Test
	public void movimentoRecusadoDizPorque() {
		Tabuleiro semPartida = new Tabuleiro();
		semPartida.novoJogadorLocal("Ana", false);
		assertEquals(SEM_PARTIDA, semPartida.fazerMovimento(0, 1));
		// Ordem 2 gives Beto the first turn, so Ana's move is refused with the turn message.
		assertEquals(OUTRO_TURNO, partida(false, 2, true).fazerMovimento(8, 9));

		Tabuleiro tabuleiro = partida(false, 1, true);
		assertTrue(tabuleiro.informarEstado().informarPartidaEmAndamento());
		// (0,3) holds an obstacle and (9,9) holds Beto, who starts there when Ana has ordem 1;
		// (4,3) is 4 + 3 = 7 squares from (0,0), more than the 6 movement points of a fresh turn.
		assertEquals(OBSTACULO, tabuleiro.fazerMovimento(0, 3));
		assertEquals("PosiÃ§Ã£o jÃ¡ estÃ¡ ocupada.", tabuleiro.fazerMovimento(9, 9));
		assertEquals("Pontos de movimento insuficiente.", tabuleiro.fazerMovimento(4, 3));
		// None of the refused moves may have moved Ana.
		assertSame(tabuleiro.informarJogadorLocal(), tabuleiro.obterPosicao(0, 0).informarOcupante());

		// Ending returns true only while a match runs; the second call finds none and returns
		// false.
		assertTrue(tabuleiro.encerrarPartida());
		assertEquals(SEM_PARTIDA, tabuleiro.fazerMovimento(0, 1));
		assertFalse(tabuleiro.encerrarPartida());
	}

	@Test
	public void movimentoGastaPontosPelaDistancia() {
		Tabuleiro tabuleiro = partida(false, 1, true);
		// From (0,0) to (2,1) is 2 + 1 = 3 squares, so 6 movement points drop to 3, and the Jogada
		// is marked as a move.
		assertEquals("", tabuleiro.fazerMovimento(2, 1));
		Personagem ana = tabuleiro.informarJogadorLocal();
		assertSame(ana, tabuleiro.obterPosicao(2, 1).informarOcupante());
		assertEquals(null, tabuleiro.obterPosicao(0, 0).informarOcupante());
		assertEquals(3, ana.informaPm());
		assertTrue(tabuleiro.informarEstado().informarJogada().informarMovimento());
		// A move keeps the turn, so the message still names Ana.
		assertEquals("Vez de Ana", tabuleiro.informarEstado().informarMensagem());
	}

	@Test
	public void feiticoRecusadoDizPorque() {
		Tabuleiro semPartida = new Tabuleiro();
		semPartida.novoJogadorLocal("Ana", false);
		// A spell from a separate Guerreiro is enough, since both calls are refused for the match
		// or the turn.
		Feitico dano = new Guerreiro("Ana").informarFeiticos()[0];
		assertEquals(SEM_PARTIDA, semPartida.lancarFeitico(dano, 0, 1));
		assertEquals(OUTRO_TURNO, partida(false, 2, true).lancarFeitico(dano, 9, 8));

		Tabuleiro tabuleiro = partida(false, 1, true);
		// A Guerreiro's spell 0 cannot reach (9,9), 18 squares away, but reaches (0,1); it costs 4
		// of 6 action points, and the 2 left are too few for spell 1, which spends nothing.
		assertEquals(OBSTACULO, tabuleiro.lancarFeitico(feitico(tabuleiro, 0), 0, 3));
		assertEquals("PosiÃ§Ã£o fora do alcance do feitiÃ§o.", tabuleiro.lancarFeitico(feitico(tabuleiro, 0), 9, 9));
		assertEquals("", tabuleiro.lancarFeitico(feitico(tabuleiro, 0), 0, 1));
		assertEquals("Pontos de aÃ§Ã£o insuficiente.", tabuleiro.lancarFeitico(feitico(tabuleiro, 1), 0, 0));
		assertEquals(2, tabuleiro.informarJogadorLocal().informaPa());
	}

	@Test
	public void feiticosAplicamDanoCuraEMovimento() {
		Tabuleiro tabuleiro = partida(true, 1, false);
		Personagem ana = tabuleiro.informarJogadorLocal();
		// Beto, a Guerreiro here, is moved to (5,5), 5 + 5 = 10 squares from Ana at (0,0).
		Personagem beto = colocar(tabuleiro, tabuleiro.obterPosicao(9, 9).informarOcupante(), 5, 5);

		// exactly at the damage spell's range of 10
		assertEquals("", tabuleiro.lancarFeitico(feitico(tabuleiro, 0), 5, 5));
		// The Mago's damage spell takes 10 of Beto's 50 life points and 2 of Ana's 6 action
		// points.
		assertEquals(40, beto.informaPv());
		assertEquals(4, ana.informaPa());
		assertEquals("FeitiÃ§o 1", tabuleiro.informarEstado().informarJogada().informarNomeFeitico());

		// With Beto beside Ana at 48 life points and Ana at 8 action points, the heal ends at 50
		// life points and its cost shows as 8 - 6 = 2.
		colocar(tabuleiro, beto, 0, 1);
		beto.definirPv(48);
		ana.definirPa(8);
		assertEquals("", tabuleiro.lancarFeitico(feitico(tabuleiro, 1), 0, 1));
		assertEquals(50, beto.informaPv());
		assertEquals(2, ana.informaPa());

		ana.definirPa(8);
		assertEquals("", tabuleiro.lancarFeitico(feitico(tabuleiro, 2), 0, 1));
		assertEquals(12, beto.informaPm());
	}

	@Test
	public void morteEncerraAPartidaEAnunciaOVencedor() {
		Tabuleiro tabuleiro = partida(false, 1, true);
		Personagem beto = colocar(tabuleiro, tabuleiro.obterPosicao(9, 9).informarOcupante(), 0, 1);
		// Guerreiro Ana's spell 0 brings Beto, a Mago, to 0 life points, and his death ends the
		// match at once.
		assertEquals("", tabuleiro.lancarFeitico(feitico(tabuleiro, 0), 0, 1));

		assertEquals(0, beto.informaPv());
		assertTrue(beto.informarMorto());
		EstadoDofus estado = tabuleiro.informarEstado();
		assertEquals("Jogador Ana Ã© o vencedor!", estado.informarMensagem());
		assertFalse(estado.informarPartidaEmAndamento());
		// After the death every action gets the no-match refusal, ending the turn included.
		assertEquals(SEM_PARTIDA, tabuleiro.fazerMovimento(1, 0));
		assertEquals(SEM_PARTIDA, tabuleiro.terminarTurno());
	}

	@Test
	public void terminarTurnoPassaAVezERestauraPontos() {
		Tabuleiro semPartida = new Tabuleiro();
		semPartida.novoJogadorLocal("Ana", false);
		assertEquals(SEM_PARTIDA, semPartida.terminarTurno());
		assertEquals(OUTRO_TURNO, partida(false, 2, true).terminarTurno());

		Tabuleiro tabuleiro = partida(false, 1, true);
		Personagem ana = tabuleiro.informarJogadorLocal();
		// Points are spent first so the restore to 6 in both pools is visible; these two results
		// are not checked.
		tabuleiro.fazerMovimento(1, 1);
		tabuleiro.lancarFeitico(feitico(tabuleiro, 0), 1, 2);
		assertEquals("", tabuleiro.terminarTurno());

		assertEquals(6, ana.informaPm());
		assertEquals(6, ana.informaPa());
		assertFalse(ana.informarSeuTurno());
		assertEquals("Vez de Beto", tabuleiro.informarEstado().informarMensagem());
		assertEquals(OUTRO_TURNO, tabuleiro.fazerMovimento(1, 2));
	}

	@Test
	public void jogadasDoAdversarioSaoAplicadas() {
		// One board per player, with names and ordem swapped, as the two sides of a network match
		// would hold them.
		Tabuleiro ana = partida(false, 1, true);
		Tabuleiro beto = new Tabuleiro();
		beto.novoJogadorLocal("Beto", true);
		beto.iniciarNovaPartida("Ana", 2, false);

		ana.fazerMovimento(3, 3);
		// informarJogada gives the last action, so it is handed over after each one; Beto's board
		// puts Ana at (3,3) with 0 movement points left from a 3 + 3 = 6 move.
		beto.receberJogada(ana.informarEstado().informarJogada());
		Personagem anaEmBeto = beto.obterPosicao(3, 3).informarOcupante();
		assertEquals("Ana", anaEmBeto.informarNome());
		assertEquals(0, anaEmBeto.informaPm());

		ana.terminarTurno();
		// The end of Ana's turn also travels as a Jogada; on Beto's board it passes the turn and
		// restores Ana's movement points.
		beto.receberJogada(ana.informarEstado().informarJogada());
		assertEquals("Vez de Beto", beto.informarEstado().informarMensagem());
		assertEquals(6, anaEmBeto.informaPm());

		// Beto moves 1 + 3 = 4 squares to (8,6); from there Ana at (3,3) is 5 + 3 = 8 squares
		// away, within the Mago damage range of 10.
		beto.fazerMovimento(8, 6);
		ana.receberJogada(beto.informarEstado().informarJogada());
		assertEquals("", beto.lancarFeitico(feitico(beto, 0), 3, 3));
		ana.receberJogada(beto.informarEstado().informarJogada());
		// Ana's board applies the received spell: her 50 life points fall to 40, and Beto's action
		// points there fall from 6 to 4.
		assertEquals(40, ana.informarJogadorLocal().informaPv());
		assertEquals(4, ana.obterPosicao(8, 6).informarOcupante().informaPa());
	}
}
