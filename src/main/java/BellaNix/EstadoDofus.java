/*
 * Snapshot of a match that the board hands out: the last action, a status message, the position
 * grid, the local character and whether the match is running. Tabuleiro builds a new one after
 * each action and sets the grid and message afterwards.
 */
package BellaNix;


public class EstadoDofus {
	
	protected String mensagem;
	protected Jogada jogada;
	protected Posicao[][] posicoes;
	protected Personagem jogadorLocal;
	protected boolean partidaEmAndamento;
	
	public EstadoDofus(Personagem jogadorLocal, boolean partidaEmAndamento){
		this.jogadorLocal = jogadorLocal;
		this.partidaEmAndamento = partidaEmAndamento;
	}
	
	
	public EstadoDofus(Jogada jogada, Personagem jogadorLocal, boolean partidaEmAndamento){
		this.partidaEmAndamento = partidaEmAndamento;
		this.jogada = jogada;
		this.jogadorLocal = jogadorLocal;
	}
	
	public Jogada informarJogada(){
		return jogada;
	}
	public String informarMensagem(){
		return mensagem;
	}
	public void definirMensagem(String mensagem){
		this.mensagem = mensagem;
	}
	/**
	 * Stores the same array the board uses, so later changes to cells show here too.
	 */
	public void definirPosicoes(Posicao[][] posicoes){
		this.posicoes = posicoes;
	}
	/**
	 * Needs definirPosicoes to have been called first, because the grid field starts null.
	 */
	public Posicao informarPosicao(int linha, int coluna){
		return posicoes[linha][coluna];
	}
	public Personagem informarJogadorLocal() {
		return jogadorLocal;
	}
	public boolean informarPartidaEmAndamento() {
		return partidaEmAndamento;
	}
	
}
