/*
 * Describes one action passed between the players: a move, a spell cast or an end of turn, with
 * its target cell and, for spells, name, amount, cost, reach and type. Tabuleiro.receberJogada
 * checks the three kind flags one after another.
 */
package BellaNix;

public class Jogada implements br.ufsc.inf.leobr.cliente.Jogada {
	
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible between builds that share this
	 * value.
	 */
	private static final long serialVersionUID = 1L;
	protected int valor;
	protected int custo;
	protected int alcance;
	protected int tipo;
	protected int destinoLinha;
	protected int destinoColuna;
	protected boolean feitico;
	protected boolean movimento;
	protected boolean terminoTurno;
	protected String nomeFeitico;
	
	/**
	 * Row and column are board indices from 0 to 9, used as posicoes[linha][coluna].
	 */
	public void definirDestino(int linha, int coluna){
		this.destinoColuna = coluna;
		this.destinoLinha = linha;
		
	}
	public void definirCusto(int custo){
		this.custo = custo;
	}
	public void definirValor(int valor){
		this.valor = valor;
	}
	public void definirAlcance(int alcance){
		this.alcance = alcance;
	}
	public void definirTipo(int tipo){
		this.tipo = tipo;
	}
	/**
	 * Each definirComo call clears the other two flags, so the last call decides the kind. A new
	 * Jogada has all three false, and receberJogada then does nothing with it.
	 */
	public void definirComoMovimento(){
		this.feitico = false;
		this.terminoTurno = false;
		this.movimento = true;
	}
	public void definirComoTerminoTurno(){
		this.feitico = false;
		this.terminoTurno = true;
		this.movimento = false;
	}
	public void definirComoFeitico(){
		this.feitico = true;
		this.terminoTurno = false;
		this.movimento = false;
	}
	public void definirNomeFeitico(String nome){
		this.nomeFeitico = nome;
	}
	public String informarNomeFeitico(){
		return nomeFeitico;
	}
	
	public int informarColunaDestino(){
		return destinoColuna;
	}
	public int informarLinhaDestino(){
		return destinoLinha;
	}
	public int informarValor(){
		return valor;
	}
	public int informarCusto(){
		return custo;
	}
	public boolean informarMovimento(){
		return movimento;
	}
	public boolean informarFeitico(){
		return feitico;
	}
	public boolean informarTerminoTurno(){
		return terminoTurno;
	}
	public int informarAlcance(){
		return alcance;
	}
	public int informarTipo(){
		return tipo;
	}


}
