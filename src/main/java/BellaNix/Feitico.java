/*
 * Spell definition with an effect amount, an action-point cost, a reach, a type code and a name.
 * Tabuleiro compares the stored int type against the Tipos codes to choose damage, healing or a
 * movement gain.
 */
package BellaNix;

public class Feitico{
	public enum Tipos {
		Dano(1), Cura(2), Movimento(3);
		private final int valor;

		private Tipos(int valor) {
			this.valor = valor;
		}

		public int valor() {
			return valor;
		}
	}
	protected int valor;
	protected int custo;
	protected int alcance;
	protected int tipo;
	protected String nome;
	
	
	public Feitico(String nome, int valor, int custo, int alcance, Tipos tipo){
		this.valor = valor;
		this.custo = custo;
		this.alcance = alcance;
		this.tipo = tipo.valor();
		this.nome = nome;
	}
	/**
	 * Takes a raw type code, so a value outside 1 to 3 is accepted and then matches no effect when
	 * cast.
	 */
	public Feitico(String nome, int valor, int custo, int alcance, int tipo){
		this.valor = valor;
		this.custo = custo;
		this.alcance = alcance;
		this.tipo = tipo;
		this.nome = nome;
	}
	public int informarValor(){
		return valor;
	}
	public int informarCusto(){
		return custo;
	}
	public int informarAlcance(){
		return alcance;
	}
	public int informarTipo(){
		return tipo;
	}
	public String informarNome(){
		return nome;
	}
	
	
	
}
