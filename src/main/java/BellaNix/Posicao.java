/*
 * One cell of the 10x10 board: a fixed row and column, an obstacle flag and at most one occupant.
 */
package BellaNix;

public class Posicao {

	
	
	protected boolean obstaculo;
	protected Personagem personagem;
	protected int linha;
	protected int coluna;
	
	public Posicao(int linha, int coluna){
		this.linha = linha;
		this.coluna = coluna;
	}
	
	
	/**
	 * Passing null empties the cell. A move does this on the origin cell before it places the
	 * character on the destination.
	 */
	public void definirOcupante(Personagem personagem){
		this.personagem = personagem;
	}
	public Personagem informarOcupante(){
		return personagem;
	}
	
	public boolean informarObstaculo(){
		return obstaculo;
	}
	
	public boolean possuiOcupante(){
		if(personagem != null)
			return true;
		else
			return false;
	}
	
	public int informarColuna(){
		return coluna;
	}
	public int informarLinha(){
		return linha;
	}
	
	public void definirObstaculo(boolean obstaculo){
		this.obstaculo = obstaculo;
	}
	
				
}
