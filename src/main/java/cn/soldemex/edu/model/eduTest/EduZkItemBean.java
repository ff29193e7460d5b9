package cn.soldemex.edu.model.eduTest;

/**
 * One element of the "list" array of EduZkListItemBean, e.g.
 * {"displayOrder":5,"id":5,"isTabDisplay":true,"name":"知识讲堂","type":2}.
 * No code reads any of its keys yet, so no field is declared; Gson skips keys without a field.
 */
public class EduZkItemBean {
}
