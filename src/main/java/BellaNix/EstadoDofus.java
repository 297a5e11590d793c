package BellaNix;


public class EstadoDofus {
	
	protected String mensagem;
	protected Jogada jogada;
	protected Posicao[][] posicoes;
	protected Personagem jogadorLocar;
	protected boolean partidaEmAndamento;
	
	public EstadoDofus(Personagem jogadorLocal, boolean partidaEmAndamento){
		this.jogadorLocar = jogadorLocal;
		this.partidaEmAndamento = partidaEmAndamento;
	}
	
	
	public EstadoDofus(Jogada jogada, Personagem jogadorLocal, boolean partidaEmAndamento){
		this.partidaEmAndamento = partidaEmAndamento;
		this.jogada = jogada;
		this.jogadorLocar = jogadorLocal;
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
	public void definirPosicoes(Posicao[][] posicoes){
		this.posicoes = posicoes;
	}
	public Posicao informarPosiocao(int linha, int coluna){
		return posicoes[linha][coluna];
	}
	public Personagem informarJogadorLocal() {
		return jogadorLocar;
	}
	public boolean informarPartidaEmAndamento() {
		return partidaEmAndamento;
	}
	
}
