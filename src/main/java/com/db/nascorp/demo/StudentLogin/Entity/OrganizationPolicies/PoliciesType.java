/*
 * Declares no fields, so Gson fills nothing into it from any JSON.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies;

import java.io.Serializable;

public class PoliciesType implements Serializable {
}
