package com.db.nascorp.demo.StudentLogin.Entity.Downloads;

import com.db.nascorp.demo.StudentLogin.Entity.Logo;

// An attached file: the same fields as the school's other file objects
public class Attachments extends Logo {
}
