/*
 * Character state shared by Mago and Guerreiro: current and base action (pa), movement (pm) and
 * life (pv) points, a turn flag, a death flag and the spells. The subclass constructors fill in
 * the base values. The board spends pa and pm during a turn, and resetarPmPa restores them when
 * the turn ends.
 */
package BellaNix;

public class Personagem{
	  
		protected Feitico[] feiticos;
		protected String nome;
		protected String classe;
		protected int paBase;
		protected int pa;
		protected int pmBase;
		protected int pm;
		protected int pvBase;
		protected int pv;
		protected boolean seuTurno = false;
		protected Time seuTime;
		protected boolean morto = false;
		
		public Personagem(String nome){
			this.nome = nome;
		}

		
	  
	  public boolean informarSeuTurno(){
		  return seuTurno;
	  }
	  
	  public void efetuarTerminoTurno(){
		  seuTurno = false;
	  }
	  
	  public void definirPa(int pa){
		  this.pa = pa;
	  }
	  
	  public void definirPm(int pm){
		  this.pm = pm;
	  }
	  
	  public void definirPv(int pv){
		  this.pv = pv;
	  }
	  
	  public void definirSeuTurno(boolean seuTurno){
		  this.seuTurno = seuTurno;
	  }
	  
	  public int informaPv(){
		  return pv;
	  }
	  
	  public int informaPa(){
		  return pa;
	  }
	  
	  public int informaPm(){
		  return pm;
	  }
	  
	  /**
	   * Base life also serves as the healing cap in Tabuleiro.
	   */
	  public int informaPvMaximo(){
		  return pvBase;
	  }
	  
	  /**
	   * Only action and movement points go back to base here; life is left as it is.
	   */
	  public void resetarPmPa(){
		  pm = pmBase;
		  pa = paBase;
	  }

	  public String informarNome(){
		  return nome;
	  }
	  
	  /**
	   * Flips the turn flag. The board calls this on both characters, so their flags stay opposite
	   * as long as they started opposite.
	   */
	  public void inverterJogada(){
		  if(seuTurno){
			  seuTurno = false;
		  }
		  else{
			  seuTurno = true;
		  }
	  }
	  
	  public void definirMorto(boolean morto){
		  this.morto = morto;
	  }
	  
	  public boolean informarMorto(){
		  return morto;
	  }
	  
	  public String informarClasse(){
		  return classe;
	  }

	  public Feitico[] informarFeiticos(){
		return feiticos;
	  }

}
